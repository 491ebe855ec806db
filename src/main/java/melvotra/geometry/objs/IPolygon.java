/*
 * Declares the access a planar face with one or more vertex loops provides (loop count, points per
 * loop and each point) and builds default face behaviour on top of it. Picking, classification,
 * manipulation handles, vertex counts and boundary extraction are handed to PolyUtil with this
 * polygon as an argument. Projection uses the polygon's counter-clockwise plane, and random point
 * sampling goes through a triangulation of the polygon.
 */
package melvotra.geometry.objs;

import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.TriSurface;
import melvotra.geometry.manip.IHandle;
import melvotra.geometry.manip.IManipulatable;
import melvotra.geometry.objs.transform.TransformInfo;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.picking.IIsectFilter;
import melvotra.util.CancelledException;

public interface IPolygon
    extends IPlanarFace, IManipulatable
{
    public int  getNumLoops();
    public int  getNumPoints( final int loopNum );
    public Point3d getPoint( final int loopNum, final int pointNum );

    /** @return A normal to the polygon, or the zero vector if none can be found. */
    public Vector3d getNormal( final boolean ccw );

    /**
     * These overrides narrow the return types so transformed, optimized and flipped results stay
     * polygons.
     */
    @Override
    public IPolygon transform( final TransformInfo xf, final int matrixDirection );

    @Override
    public IPolygon optimize( final IPointOptimizer optimizer );

    @Override
    public IPolygon flipOrient();

    @Override
    default void pickBox( final Object parent,
                          final IIsectFilter filter,
                          final ConvexHull hull,
                          final IBoxCollector collectBox )
            throws CancelledException
    {
        PolyUtil.pickBox( parent, 0, this, filter, hull, collectBox );
    }
    @Override
    default void pickPoints( final IIsectCollector points,
                            final IIsectFilter filter,
                            final Object par,
                            final Point3d pt1, final Point3d pt2, final Vector3d normal,
                            final ITest<AABox> test )
    {
        PolyUtil.pickPoints( this, points, filter, par, pt1, pt2,normal,test);
    }

    @Override
    default Point3d project( final Point3d src )
    {
        return getPlane( true ).projectOntoPlane( src );
    }
    @Override
    default IFace.PointClassify classify( final Point3d pt, final double tolerance )
    {
        return PolyUtil.classify( this, pt, tolerance );
    }
    @Override
    default Collection<? extends IHandle> generateManipHandles()
    {
        return PolyUtil.generateManipHandles( this );
    }

    /**
     * A polygon is already its own polygon form, so the resolution has no effect.
     */
    @Override
    default IPolygon toPoly( final double perimResolution ) { return this; }

    @Override
    default void getBoundary( final List<ICurve> curves )
    {
        PolyUtil.getBoundary( curves, this );
    }

    default int getNumVerts()
    {
        return PolyUtil.getNumVerts( this );
    }

    @Override
    default boolean getBakeTransform()
    {
        return true;
    }

    default Supplier<Point3d> getPointGenerator( final Random rng )
    {
        // The polygon is triangulated once, when the supplier is made, and TriSurface then draws
        // points from those triangles, so later calls do not triangulate again.
        Mesh mesh = triangulate( 0.0 );
        TriSurface ts = new TriSurface();
        ts.addTris( mesh.vertices, mesh.indices );

        return ts.getPointGenerator( rng );
    }
    /** Gets a Supplier of random Point3d points on this polygon.
        @param fill If false, only points classified as inside this polygon are returned;
                    the supplier returns null when ten tries in a row find none.
        @param tolerance The tolerance used when classifying points.
        @param rng A random number generator. */
    default Supplier<Point3d> getPointGenerator( final Random rng,
                                                 final boolean fill,
                                                 final double tolerance )
    {
        final Supplier<Point3d> input = getPointGenerator( rng );
        // With fill set, the triangle samples are passed through unchanged, with no classify test.
        if (fill) { return input; }
        return () -> {
            // A null sample still uses up one of the ten tries.
            for (int i = 0; i < 10; ++i)
            {
                final Point3d pt = input.get();
                if (pt == null) { continue; }
                // Any classification other than INSIDE, judged with the given tolerance, rejects
                // the sample.
                if (this.classify( pt, tolerance ) == PointClassify.INSIDE) { return pt; }
            }
            return null;
        };
    }
}
