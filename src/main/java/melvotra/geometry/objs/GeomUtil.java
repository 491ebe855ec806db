/*
 * Array helpers for vertex lists: reversing and transforming.
 */
package melvotra.geometry.objs;

import java.lang.reflect.Array;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;

import melvotra.geometry.Util3D;

public final class GeomUtil
{
    private GeomUtil() {}

    /** Copies len items from src at srcStart into dst at dstStart in reverse order. */
    public static <T> void reverse( final T[] src, final int srcStart, final T[] dst, final int dstStart, final int len )
    {
        for( int i = 0; i < len; ++i )
        {
            dst[dstStart + i] = src[srcStart + len - 1 - i];
        }
    }

    /** @return A new array holding src reversed. */
    public static <T> T[] reverse( final T[] src, final Class<T> type )
    {
        @SuppressWarnings( "unchecked" )
        final T[] out = (T[]) Array.newInstance( type, src.length );
        reverse( src, 0, out, 0, src.length );
        return out;
    }

    public static Point3d[] xformVerts( final Point3d[] pts, final Matrix4d m )
    {
        final Point3d[] out = new Point3d[pts.length];
        for( int i = 0; i < pts.length; ++i )
        {
            out[i] = Util3D.xform( m, pts[i] );
        }
        return out;
    }
}
