/*
 * A triangle mesh: vertices, three indices a triangle, flags and the triangle count.
 */
package melvotra.geometry.objs;

import javax.vecmath.Point3d;

public class Mesh
{
    public final Point3d[] vertices;
    public final int[] indices;
    public final byte flags;
    public final int numTris;

    public Mesh( final Point3d[] vertices_, final int[] indices_, final byte flags_ )
    {
        this( vertices_, indices_, flags_, indices_.length / 3 );
    }

    public Mesh( final Point3d[] vertices_, final int[] indices_, final byte flags_, final int numTris_ )
    {
        vertices = vertices_;
        indices = indices_;
        flags = flags_;
        numTris = numTris_;
    }
}
