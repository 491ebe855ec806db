/*
 * An object that offers manipulation handles.
 */
package melvotra.geometry.manip;

import java.util.Collection;

public interface IManipulatable
{
    public Collection<? extends IHandle> generateManipHandles();
}
