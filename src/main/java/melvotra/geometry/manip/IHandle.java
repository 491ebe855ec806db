/*
 * A manipulation handle at a point of an object.
 */
package melvotra.geometry.manip;

import javax.vecmath.Point3d;

public interface IHandle
{
    public Point3d getPosition();
}
