/*
 * Base class of the serializable faces.
 */
package melvotra.geometry.objs;

import java.io.Serializable;

public abstract class AFace
    implements IFace, Serializable
{
    static final long serialVersionUID = 1;
}
