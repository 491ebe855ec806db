/*
 * Triangulates the plane region that a set of edges encloses, handing the work to JTS: the edges
 * are noded where they cross, a conforming Delaunay triangulation is made with them as
 * constraints, and the triangles inside by the even-odd rule are kept.
 */
package melvotra.delaunay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.vecmath.Point2d;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.algorithm.RayCrossingCounter;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Location;
import org.locationtech.jts.triangulate.ConformingDelaunayTriangulationBuilder;

public class Mesh
{
    private final List<Coordinate[]> edges;
    private final double tolerance;
    private TriangulatorInfo output;

    Mesh( final List<Coordinate[]> edges_, final double tolerance_ )
    {
        edges = edges_;
        tolerance = tolerance_;
    }

    /**
     * Fills the region by the even-odd rule; the two arguments are not used.
     * @return False when no triangulation can be made.
     */
    public boolean triangulateEvenOdd( final int unused1, final int unused2 )
    {
        try
        {
            final GeometryFactory gf = new GeometryFactory();
            final LineString[] lines = new LineString[edges.size()];
            for( int i = 0; i < lines.length; ++i )
            {
                lines[i] = gf.createLineString( edges.get( i ) );
            }
            // The union splits the segments where they cross.
            final Geometry noded = gf.createMultiLineString( lines ).union();
            final ConformingDelaunayTriangulationBuilder builder = new ConformingDelaunayTriangulationBuilder();
            builder.setSites( noded );
            builder.setConstraints( noded );
            builder.setTolerance( tolerance );
            final Geometry tris = builder.getTriangles( gf );

            final Map<Coordinate, Integer> index = new LinkedHashMap<>();
            final List<Integer> out = new ArrayList<>();
            for( int t = 0; t < tris.getNumGeometries(); ++t )
            {
                final Coordinate[] c = tris.getGeometryN( t ).getCoordinates();
                final RayCrossingCounter counter = new RayCrossingCounter( new Coordinate(
                        (c[0].x + c[1].x + c[2].x) / 3, (c[0].y + c[1].y + c[2].y) / 3 ) );
                for( final Coordinate[] e : edges ) { counter.countSegment( e[0], e[1] ); }
                if( counter.getLocation() != Location.INTERIOR ) { continue; }
                final boolean cw = Orientation.index( c[0], c[1], c[2] ) == Orientation.CLOCKWISE;
                for( final Coordinate v : cw ? new Coordinate[] { c[0], c[2], c[1] } : new Coordinate[] { c[0], c[1], c[2] } )
                {
                    out.add( index.computeIfAbsent( v, k -> index.size() ) );
                }
            }
            final Point2d[] points = new Point2d[index.size()];
            for( final Map.Entry<Coordinate, Integer> e : index.entrySet() )
            {
                points[e.getValue()] = new Point2d( e.getKey().x, e.getKey().y );
            }
            output = new TriangulatorInfo( points, out.stream().mapToInt( Integer::intValue ).toArray() );
            return true;
        }
        catch( final RuntimeException e )
        {
            return false;
        }
    }

    public TriangulatorInfo getOutput()
    {
        return output;
    }
}
