/*
 * The result of a triangulation: points and three point indices a triangle, counter-clockwise.
 */
package melvotra.delaunay;

import javax.vecmath.Point2d;

public class TriangulatorInfo
{
    public final Point2d[] points;
    public final int[] triangles;

    public TriangulatorInfo( final Point2d[] points_, final int[] triangles_ )
    {
        points = points_;
        triangles = triangles_;
    }
}
