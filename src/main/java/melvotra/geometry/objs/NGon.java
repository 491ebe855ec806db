/*
 * Holds a single-loop planar polygon as one vertex array and implements the polygon operations
 * directly over it, ignoring loop arguments since there is only one loop. Plane and normal come
 * from all points, with fallbacks when none can be found. Triangulation projects the points into
 * that plane, adds one closed ring of edges to a Delaunay mesh builder and fills it by the
 * even-odd rule, so a self-crossing outline keeps only its odd-covered regions. Reorienting,
 * optimizing and transforming return this object when nothing changes and a new NGon otherwise.
 */
package melvotra.geometry.objs;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import melvotra.delaunay.MeshBuilder;
import melvotra.delaunay.TriangulatorInfo;
import melvotra.geometry.AABox;
import melvotra.geometry.GeomConstants;
import melvotra.geometry.Plane3d;
import melvotra.geometry.Util;
import melvotra.geometry.Util3D;
import melvotra.geometry.objs.transform.TransformInfo;
import melvotra.util.Pair;

public class NGon
    extends AFace
    implements IPolygon
{
    static final long serialVersionUID = 1;

    /** The vertices of this NGon. */
    public final Point3d[] points;


    /**
     * Copies the collection in iteration order, which sets the winding.
     */
    public NGon( final Collection<Point3d> ptcoll )
    {
        this( ptcoll.toArray( new Point3d[ptcoll.size()] ) );
    }
    /**
     * The varargs array is kept as given, not copied; the size check runs only when assertions are
     * enabled.
     */
    public NGon( final Point3d... pt_ )
    {
        assert( pt_.length >= 3 );
        points = pt_;
    }

    @Override
    public NGon flipOrient()
    {
        // Reversing the vertex order reverses the winding and so the sense of the normal.
        return new NGon( GeomUtil.reverse( points, Point3d.class ) );
    }

    @Override
    public NGon optimize( final IPointOptimizer optimizer )
    {
        // A NullOptimizer skips the pass; otherwise the result is new only if some point came back
        // as a different instance, compared by reference.
        if( optimizer instanceof NullOptimizer ) { return this; }

        boolean changed = false;
        Point3d[] newpoints = new Point3d[points.length];
        for( int i = 0; i < points.length; ++i )
        {
            newpoints[i] = optimizer.getExisting( points[i] );
            changed |= newpoints[i] != points[i];
        }

        return changed ? new NGon( newpoints ) : this;
    }

    @Override
    public AABox getBoundingBox( final AABox in )
    {
        // Widens the caller's box in place and returns it.
        in.add( points );
        return in;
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
    public NGon transform( final TransformInfo xf, final int matrixDirection )
    {
        // Identity transforms return this instance.
        if( xf.isIdentity() ) { return this; }

        Matrix4d mat = xf.getMatrix( matrixDirection );
        Point3d[] newpoints = new Point3d[points.length];
        for( int i = 0; i < points.length; ++i )
        {
            // Each vertex is mapped on its own with the full matrix.
            newpoints[i] = Util3D.xform( mat, points[i] );
        }
        return new NGon( newpoints );
    }

    @Override
    public IPolygon toPoly( final double arcResolution )
    {
        return this;
    }

    @Override
    public Plane3d getPlane( final boolean ccw )
    {
        Plane3d out = Util3D.simplePolygonPlane( Arrays.asList( points ), ccw, 0.0 );
        // When no plane can be fitted, a plane with a zero normal through the first point is
        // returned; an empty array falls back to a z-up plane through the origin.
        if( out != null ) { return out; }
        if( points.length == 0 ) { return new Plane3d( 0, 0, 1, 0 ); }
        return new Plane3d( GeomConstants.VEC3D_ZERO, points[0] );
    }

    @Override
    public int getNumLoops()
    {
        return 1;
    }
    @Override
    public int getNumPoints( final int loopNum )
    {
        // loopNum is not checked; any value selects the one loop.
        return points.length;
    }
    @Override
    public Point3d getPoint( final int loopNum, final int pointNum )
    {
        return points[pointNum];
    }

    @Override
    public Vector3d getNormal( final boolean ccw )
    {
        // A null from Util3D becomes the shared zero vector.
        final Vector3d norm = Util3D.simplePolygonNormal( Arrays.asList( points ), ccw, 0.0 );
        return (norm == null) ? GeomConstants.VEC3D_ZERO : norm;
    }

    /** Triangulates the polygon with the even-odd rule in its plane. */
    @Override
    public Pair<Mesh, Boolean> triangulate( final double tolerance /* ignored */,
                                            final boolean optimize )
    {
        Map<Point2d, Point3d> lookupMap = new HashMap<Point2d, Point3d>();
        // If no plane fits the points, an empty mesh is returned flagged true.
        Plane3d poly3dPlane = Util3D.simplePolygonPlane( Arrays.asList( points ), true, 0.0 );
        if( poly3dPlane == null ) { return new Pair<>( new Mesh(new Point3d[0],new int[0],(byte) 2,0), true ); }
        Matrix4d world2local = Util.getWorldToLocalXform( poly3dPlane );
        Matrix4d local2world = Util.getLocalToWorldXform( poly3dPlane );

        Point2d[] pointmap = new Point2d[points.length];
        MeshBuilder m = new MeshBuilder( 0.000001 );
        for( int i=0; i<points.length; ++i )
        {
            // lookupMap ties each 2D point to its original 3D point so output vertices reuse those
            // objects.
            Point2d p2d = Util3D.xform2d( world2local, points[i] );
            lookupMap.put( p2d, points[i] );
            pointmap[i] = p2d;
        }
        for( int i=0; i<points.length; ++i )
        {
            // The modulo closes the ring: with 4 points, i = 3 joins point 3 to point 0.
            m.addEdge( pointmap[i], pointmap[(i+1) % points.length] );
        }
        melvotra.delaunay.Mesh mesh = m.build();
        // A failed fill also gives an empty mesh flagged true.
        if( !mesh.triangulateEvenOdd( 0, 0 ) ){
            return new Pair<>( new Mesh(new Point3d[0],new int[0],(byte) 2,0), true );
        }

        LinkedHashMap<Point3d,Integer> nuPointsMap = new LinkedHashMap<>();
        TriangulatorInfo triangles = mesh.getOutput();
        final int[] nuIndices = new int[triangles.points.length];
        for( int i=0; i<triangles.points.length; ++i )
        {
            Point2d out2d = triangles.points[i];
            Point3d outPt = lookupMap.get( out2d );
            // Points created by the triangulator have no entry, so they are lifted from z = 0 in
            // the plane back to world space.
            if( outPt == null )
            {
                Point3d p3d = new Point3d( out2d.x, out2d.y, 0 );
                outPt = Util3D.xform( local2world, p3d );
            }
            // LinkedHashMap merges equal points and keeps first-seen order, so each index equals
            // the point's place in the array made below.
            Integer nuInd = nuPointsMap.get( outPt );
            if( nuInd == null )
            {
                nuInd = nuPointsMap.size();
                nuPointsMap.put( outPt,  nuInd );
            }
            nuIndices[i] = nuInd;
        }

        for( int i = 0; i < triangles.triangles.length; i++ )
        {
            // Remaps the triangle indices in place to those merged indices.
            triangles.triangles[i] = nuIndices[triangles.triangles[i]];
        }
        Mesh nuMesh = new Mesh( nuPointsMap.keySet().toArray( new Point3d[nuPointsMap.size()] ), triangles.triangles, (byte) 2 );

        return new Pair<>( nuMesh, true );
    }
}
