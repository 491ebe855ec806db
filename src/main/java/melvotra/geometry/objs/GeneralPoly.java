/*
 * Stores a planar polygon with any number of boundary loops as one flat vertex array plus the
 * start offset of each loop, and implements the polygon operations over that layout. Every
 * per-loop method finds a loop's range the same way: from its offset to the next loop's offset, or
 * to the end of the array for the last loop. Reorienting, optimizing and transforming build new
 * instances that reuse the offsets array, since only point values change. The normal and plane
 * come from the first loop alone. Triangulation projects all loops into the plane, feeds every
 * loop edge to a Delaunay mesh builder and fills by the even-odd rule, so a loop nested inside
 * another becomes a hole.
 */
package melvotra.geometry.objs;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

public class GeneralPoly
extends AFace
implements IPolygon
{
    static final long serialVersionUID = 1;

    /** The vertices of this GeneralPoly, loop after loop. */
    public final Point3d[] points;
    /** Where each loop starts.
         Loop i starts at offset loopOffsets[i] and goes to offset loopOffsets[i+1].
         The final loop goes to the end of the points array. */
    public final int[] loopOffsets;


    /**
     * Copies the collection into an array in iteration order; the offsets refer to positions in
     * that order.
     */
    public GeneralPoly( final Collection<Point3d> points_, final int... loopOffsets_ )
    {
        this( points_.toArray( new Point3d[points_.size()] ), loopOffsets_ );
    }
    /**
     * Keeps both arrays as given rather than copying them, so later changes the caller makes to
     * them show in this polygon; the checks run only when assertions are enabled.
     */
    public GeneralPoly( final Point3d[] points_, final int... loopOffsets_ )
    {
        assert( points_.length >= 3 );
        assert( checkLoopOffsets( points_, loopOffsets_) );
        points = points_;
        loopOffsets = loopOffsets_;
    }
    /**
     * Flattens the loops in order and records where each begins. Example: loops of 4 and 3 points
     * give a 7-point array and offsets {0, 4}.
     */
    public GeneralPoly( final Point3d[][] pointLoops )
    {
        int npts = 0;
        for( int i = 0; i < pointLoops.length; ++i )
        {
            npts += pointLoops[i].length;
        }
        points = new Point3d[npts];
        int cur = 0;
        loopOffsets = new int[pointLoops.length];
        for( int i=0; i<pointLoops.length; ++i )
        {
            loopOffsets[i] = cur;
            Point3d[] pLoop = pointLoops[i];
            for( int j=0; j<pLoop.length; ++j )
            {
                points[cur+j] = pLoop[j];
            }
            cur += pointLoops[i].length;
        }
    }

    @Override
    public GeneralPoly flipOrient()
    {
        Point3d[] flippedPts = new Point3d[points.length];
        final int lastLoopI = (loopOffsets.length-1);
        for( int i=0; i < loopOffsets.length; ++i )
        {
            final int firstVert_ = loopOffsets[i];
            final int endVert_ = (i==lastLoopI) ? points.length : loopOffsets[i+1];
            final int numPts = endVert_ - firstVert_;
            // Each loop is reversed within its own index range of the new array, so the shared
            // offsets stay valid; with offsets {0, 4} and points a to g, the result is d c b a g f
            // e.
            GeomUtil.reverse(points, firstVert_, flippedPts, firstVert_, numPts );
        }
        return new GeneralPoly( flippedPts, loopOffsets );
    }

    @Override
    public Plane3d getPlane( final boolean ccw )
    {
        // An empty array can arise from the loop-array constructor given no points, which has no
        // size assertion; a z-up plane through the origin is returned then.
        if (points.length == 0) { return new Plane3d( 0, 0, 1, 0 ); }
        final Vector3d norm = getNormal( ccw );
        return new Plane3d( norm, points[0] );
    }

    /**
     * Accepts the offsets when every entry is an index inside points_; an empty offsets list
     * passes.
     */
    public static boolean checkLoopOffsets( final Point3d[] points_, final int... loopOffsets_ )
    {
        for( final int i : loopOffsets_ )
        {
            if( i < 0 || i >= points_.length )
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public GeneralPoly optimize(final IPointOptimizer optimizer)
    {
        // A NullOptimizer is taken to change nothing, so the per-point pass is skipped.
        if( optimizer instanceof NullOptimizer ) { return this; }

        boolean changed = false;
        Point3d[] newpoints = new Point3d[points.length];
        for( int i = 0; i < points.length; ++i )
        {
            newpoints[i] = optimizer.getExisting( points[i] );
            // Points are compared by reference, so a new polygon is made only when the optimizer
            // hands back a different instance for at least one point.
            changed |= newpoints[i] != points[i];
        }
        return changed ? new GeneralPoly( newpoints, loopOffsets ) : this;
    }

    @Override
    public AABox getBoundingBox( final AABox in )
    {
        // Widens the caller's box in place and returns that same box.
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
    public GeneralPoly transform( final TransformInfo xf, final int matrixDirection )
    {
        // Identity transforms return this instance without copying.
        if( xf.isIdentity() ) { return this; }

        Point3d[] newpoints = GeomUtil.xformVerts( points, xf.getMatrix( matrixDirection ) );
        return new GeneralPoly( newpoints, loopOffsets );
    }

    @Override
    public int getNumLoops()
    {
        return loopOffsets.length;
    }
    @Override
    public int getNumPoints( final int loopNum )
    {
        assert( loopNum >= 0 && loopNum < loopOffsets.length );
        // Example: with 7 points and offsets {0, 4}, loop 0 has 4 points, and loop 1, the last,
        // runs to the end and has 3.
        if( loopNum == loopOffsets.length - 1 )
        {
            return points.length - loopOffsets[loopNum];
        }
        else
        {
            return loopOffsets[loopNum+1] - loopOffsets[loopNum];
        }
    }
    @Override
    public Point3d getPoint( final int loopNum, final int pointNum )
    {
        assert( loopNum >= 0 && loopNum < loopOffsets.length );
        // pointNum is added to the loop's start offset, so it counts from 0 within the loop.
        return points[loopOffsets[loopNum] + pointNum];
    }

    @Override
    public Vector3d getNormal( final boolean ccw )
    {
        List<Point3d> plist = Arrays.asList( points );
        // With several loops the list is cut to indices 0 to loopOffsets[1]-1, the first loop's
        // points; this relies on the first loop starting at 0.
        if( loopOffsets.length > 1 )
        {
            plist = plist.subList( 0, loopOffsets[1] );
        }
        final Vector3d norm = Util3D.simplePolygonNormal( plist, ccw, 0.0 );
        // When Util3D finds no normal and returns null, the shared zero vector is returned
        // instead.
        return (norm == null) ? GeomConstants.VEC3D_ZERO : norm;
    }

    /** Triangulates all loops together with the even-odd rule in the polygon's plane. */
    @Override
    public Pair<Mesh, Boolean> triangulate(double arcResolution, boolean optimize)
    {
        Map<Point2d, Point3d> lookupMap = new HashMap<Point2d, Point3d>();
        // The plane is fitted to the points of every loop; if none is found, an empty mesh is
        // returned with a true flag.
        Plane3d poly3dPlane = Util3D.simplePolygonPlane(Arrays.asList( points ), true, 0.0 );
        if( poly3dPlane == null ) { return new Pair<>( new Mesh(new Point3d[0],new int[0],(byte) 2,0), true ); }
        Matrix4d world2local = Util.getWorldToLocalXform( poly3dPlane );
        Matrix4d local2world = Util.getLocalToWorldXform( poly3dPlane );

        Point2d[] pointmap = new Point2d[points.length];
        MeshBuilder m = new MeshBuilder( 0.000001 );
        for( int i=0; i<points.length; ++i )
        {
            // Each 3D point is mapped to 2D plane coordinates, and lookupMap records which
            // original point produced each 2D key so the output can reuse the same Point3d
            // objects; if two points project to equal 2D values, the later one wins.
            Point2d p2d = Util3D.xform2d( world2local, points[i] );
            lookupMap.put( p2d, points[i] );
            pointmap[i] = p2d;
        }
        for( int loop=0; loop<loopOffsets.length; ++loop )
        {
            int npoints = getNumPoints(loop);
            int loopoffs = loopOffsets[loop];
            for( int i = 0; i < npoints; ++i )
            {
                Point2d p1 = pointmap[loopoffs+i];
                // The modulo applies before the offset is added, so each loop's last edge wraps to
                // that loop's own first point: with offset 4 and 3 points, i = 2 gives index 4.
                Point2d p2 = pointmap[loopoffs+(i+1) % npoints];
                m.addEdge( p1, p2 );
            }
        }
        melvotra.delaunay.Mesh mesh = m.build();
        // A failed even-odd fill also yields an empty mesh, still flagged true.
        if( !mesh.triangulateEvenOdd( 0, 0 ) ){
            return new Pair<>( new Mesh(new Point3d[0],new int[0],(byte) 2,0), true );
        }

        LinkedHashMap<Point3d, Integer> nuPointsMap = new LinkedHashMap<>();
        TriangulatorInfo triangles = mesh.getOutput();
        final int[] nuIndices = new int[triangles.points.length];
        for( int i=0; i<triangles.points.length; i++ )
        {
            Point2d out2d = triangles.points[i];
            Point3d outPt = lookupMap.get( out2d );
            // Points missing from lookupMap were added by the triangulator, so they are lifted
            // from z = 0 in the plane back to world space.
            if( outPt == null )
            {
                Point3d p3d = new Point3d( out2d.x, out2d.y, 0 );
                outPt = Util3D.xform( local2world, p3d );
            }
            // Equal 3D points share one output index; LinkedHashMap keeps first-seen order, so
            // each index matches the point's position in the keySet array built below.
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
            // Triangle indices are rewritten in place, from triangulator point numbers to the
            // deduplicated indices.
            triangles.triangles[i] = nuIndices[triangles.triangles[i]];
        }
        Mesh nuMesh = new Mesh( nuPointsMap.keySet().toArray( new Point3d[nuPointsMap.size()] ), triangles.triangles, (byte) 2 );

        return new Pair<>( nuMesh, true );
    }

}
