/*
 * A set of triangles from which random points are drawn uniformly by area.
 */
package melvotra.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class TriSurface
{
    private final List<Point3d[]> tris = new ArrayList<>();

    /** Adds one triangle for every three indices into vertices. */
    public void addTris( final Point3d[] vertices, final int[] indices )
    {
        for( int i = 0; i + 2 < indices.length; i += 3 )
        {
            tris.add( new Point3d[] { vertices[indices[i]], vertices[indices[i + 1]], vertices[indices[i + 2]] } );
        }
    }

    /** @return A supplier of uniform random points on the surface; it gives null if there is no area. */
    public Supplier<Point3d> getPointGenerator( final Random rng )
    {
        final double[] cumArea = new double[tris.size()];
        double total = 0;
        for( int i = 0; i < cumArea.length; ++i )
        {
            final Point3d[] t = tris.get( i );
            final Vector3d e1 = new Vector3d(), e2 = new Vector3d(), n = new Vector3d();
            e1.sub( t[1], t[0] );
            e2.sub( t[2], t[0] );
            n.cross( e1, e2 );
            total += n.length() / 2;
            cumArea[i] = total;
        }
        final double area = total;
        return () -> {
            if( area <= 0 ) { return null; }
            final double r = rng.nextDouble() * area;
            int i = 0;
            while( i < cumArea.length - 1 && cumArea[i] <= r ) { ++i; }
            final Point3d[] t = tris.get( i );
            double u = rng.nextDouble(), v = rng.nextDouble();
            // Folds the far half of the unit square back into the triangle.
            if( u + v > 1 ) { u = 1 - u; v = 1 - v; }
            final Point3d p = new Point3d();
            p.scaleAdd( 1 - u - v, t[0], p );
            p.scaleAdd( u, t[1], p );
            p.scaleAdd( v, t[2], p );
            return p;
        };
    }
}
