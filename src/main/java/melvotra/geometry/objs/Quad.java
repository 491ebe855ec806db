/*
 * Models a four-cornered planar face as one loop through four fixed corner points, taken in
 * winding order p1 to p4. Corners are reached by index through a switch. Plane and normal come
 * from the four points, with zero-vector fallbacks. Triangulation needs no mesh builder because it
 * splits the quad along a fixed diagonal.
 */
package melvotra.geometry.objs;

import java.util.Arrays;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import melvotra.geometry.AABox;
import melvotra.geometry.GeomConstants;
import melvotra.geometry.Plane3d;
import melvotra.geometry.Util3D;
import melvotra.geometry.objs.transform.TransformInfo;
import melvotra.util.Pair;

/** Represents a quad in a particular orientation. */
public class Quad
    extends AFace
    implements IPolygon
{
    static final long serialVersionUID = 1;

    public final Point3d p1;
    public final Point3d p2;
    public final Point3d p3;
    public final Point3d p4;


    public Quad( final Point3d p1_, final Point3d p2_, final Point3d p3_, final Point3d p4_ )
    {
        p1 = p1_;
        p2 = p2_;
        p3 = p3_;
        p4 = p4_;
    }

    @Override
    public Quad optimize(final IPointOptimizer optimizer)
    {
        // There is no NullOptimizer shortcut here; all four lookups run and the results are
        // compared by reference, so a new Quad is made only if some corner came back as a
        // different instance.
        final Point3d opt1 = optimizer.getExisting( p1 );
        final Point3d opt2 = optimizer.getExisting( p2 );
        final Point3d opt3 = optimizer.getExisting( p3 );
        final Point3d opt4 = optimizer.getExisting( p4 );
        if( opt1 == p1 && opt2 == p2 && opt3 == p3 && opt4 == p4 ) { return this; }
        return new Quad( opt1, opt2, opt3, opt4 );
    }

    @Override
    public Quad flipOrient()
    {
        // Reversing the corner order flips the winding.
        return new Quad( p4, p3, p2, p1 );
    }

    @Override
    public AABox getBoundingBox( final AABox in )
    {
        in.add( p1 );
        in.add( p2 );
        in.add( p3 );
        in.add( p4 );
        return in;
    }
    @Override
    public boolean getBakeTransform()
    {
        return true;
    }
    @Override
    public IDOF getDOF()
    {
        return IDOF.FREE;
    }
    @Override
    public IDOF getRetainingDOF()
    {
        return IDOF.FREE;
    }

    @Override
    public Quad transform( final TransformInfo xf, final int matrixDirection )
    {
        if( xf.isIdentity() ) { return this; }
        final Matrix4d m = xf.getMatrix( matrixDirection );
        return new Quad( Util3D.xform( m, p1 ), Util3D.xform( m, p2 ),
                         Util3D.xform( m, p3 ), Util3D.xform( m, p4 ) );
    }

    @Override
    public int getNumLoops()
    {
        return 1;
    }
    @Override
    public int getNumPoints( final int loopNum )
    {
        return 4;
    }
    @Override
    public Point3d getPoint( final int loopNum, final int pointNum )
    {
        // loopNum is not looked at, and a pointNum outside 0 to 3 yields null.
        switch( pointNum )
        {
        case 0: return p1;
        case 1: return p2;
        case 2: return p3;
        case 3: return p4;
        }
        return null;
    }

    @Override
    public Plane3d getPlane( final boolean ccw )
    {
        final Plane3d plane = Util3D.simplePolygonPlane( Arrays.asList( p1, p2, p3, p4 ), ccw, 0.0 );
        if( plane != null ) { return plane; }
        // With no fitted plane, a plane with a zero normal through p1 is returned.
        return new Plane3d( GeomConstants.VEC3D_ZERO, p1 );
    }

    @Override
    public Vector3d getNormal( final boolean ccw )
    {
        final Vector3d norm = Util3D.simplePolygonNormal( Arrays.asList( p1, p2, p3, p4 ), ccw, 0.0 );
        return (norm == null) ? GeomConstants.VEC3D_ZERO : norm;
    }

    @Override
    public Pair<Mesh, Boolean> triangulate( final double tolerance, final boolean optimize )
    {
        // Splits along the p2 to p4 diagonal into triangles p1 p2 p4 and p4 p2 p3, both in the
        // quad's winding order.
        final int[] indices = new int[] { 0, 1, 3, 3, 1, 2 };
        final Point3d[] outpts = new Point3d[] { p1, p2, p3, p4 };
        // The optimize argument is passed back as the result flag.
        return new Pair<>( new Mesh( outpts, indices, (byte) 2 ), optimize );
    }
}
