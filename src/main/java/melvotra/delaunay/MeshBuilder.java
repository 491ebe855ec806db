/*
 * Gathers the edges of a plane region for a delaunay Mesh to triangulate.
 */
package melvotra.delaunay;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2d;

import org.locationtech.jts.geom.Coordinate;

public class MeshBuilder
{
    private final double tolerance;
    private final List<Coordinate[]> edges = new ArrayList<>();

    /** @param tolerance_ Points closer than this are taken as one. */
    public MeshBuilder( final double tolerance_ )
    {
        tolerance = tolerance_;
    }

    public void addEdge( final Point2d p1, final Point2d p2 )
    {
        edges.add( new Coordinate[] { new Coordinate( p1.x, p1.y ), new Coordinate( p2.x, p2.y ) } );
    }

    public Mesh build()
    {
        return new Mesh( edges, tolerance );
    }
}
