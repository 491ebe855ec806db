/*
 * A face that lies in one plane.
 */
package melvotra.geometry.objs;

import melvotra.geometry.Plane3d;

public interface IPlanarFace
    extends IFace
{
    public Plane3d getPlane( final boolean ccw );
}
