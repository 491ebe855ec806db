/*
 * A transform to apply to an object, held as a matrix.
 */
package melvotra.geometry.objs.transform;

import javax.vecmath.Matrix4d;

public class TransformInfo
{
    private final Matrix4d matrix;

    public TransformInfo( final Matrix4d matrix_ )
    {
        matrix = matrix_;
    }

    public Matrix4d getMatrix()
    {
        return matrix;
    }

    public boolean isIdentity()
    {
        final Matrix4d id = new Matrix4d();
        id.setIdentity();
        return matrix.equals( id );
    }
}
