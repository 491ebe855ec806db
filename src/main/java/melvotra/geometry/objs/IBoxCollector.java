/*
 * Receives the objects a box pick selects.
 */
package melvotra.geometry.objs;

import melvotra.util.CancelledException;

public interface IBoxCollector
{
    public void collect( final Object parent, final int index ) throws CancelledException;
}
