/*
 * Transforms between world space and a plane's local frame: z along the plane's normal, the
 * origin on the plane, so points of the plane get z = 0.
 */
package melvotra.geometry;

import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public final class Util
{
    private Util() {}

    public static Matrix4d getLocalToWorldXform( final Plane3d plane )
    {
        final Vector3d z = new Vector3d( plane.a, plane.b, plane.c );
        final Vector3d x = new Vector3d();
        x.cross( Math.abs( z.x ) < 0.9 ? new Vector3d( 1, 0, 0 ) : new Vector3d( 0, 1, 0 ), z );
        x.normalize();
        final Vector3d y = new Vector3d();
        y.cross( z, x );
        final Matrix4d m = new Matrix4d();
        m.setColumn( 0, x.x, x.y, x.z, 0 );
        m.setColumn( 1, y.x, y.y, y.z, 0 );
        m.setColumn( 2, z.x, z.y, z.z, 0 );
        m.setColumn( 3, -plane.d * z.x, -plane.d * z.y, -plane.d * z.z, 1 );
        return m;
    }

    public static Matrix4d getWorldToLocalXform( final Plane3d plane )
    {
        // The frame is rigid, so its inverse is the transposed rotation and a shift of d along z.
        final Matrix4d m = getLocalToWorldXform( plane );
        m.transpose();
        m.setRow( 3, 0, 0, 0, 1 );
        m.setElement( 2, 3, plane.d );
        return m;
    }
}
