/*
 * A transform to apply to an object, held as a matrix; the INVERSE direction applies its inverse.
 */
package melvotra.geometry.objs.transform;

import javax.vecmath.Matrix4d;

public class TransformInfo
{
    public static final int INVERSE = 1;

    private final Matrix4d matrix;

    public TransformInfo( final Matrix4d matrix_ )
    {
        matrix = matrix_;
    }

    public Matrix4d getMatrix( final int direction )
    {
        if( direction != INVERSE ) { return matrix; }
        final Matrix4d inv = new Matrix4d( matrix );
        inv.invert();
        return inv;
    }

    public boolean isIdentity()
    {
        final Matrix4d id = new Matrix4d();
        id.setIdentity();
        return matrix.equals( id );
    }
}
