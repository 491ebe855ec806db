/*
 * A face of a model: transforms, orientation, picking, classification, boundaries and
 * triangulation.
 */
package melvotra.geometry.objs;

import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.objs.transform.TransformInfo;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.picking.IIsectFilter;
import melvotra.util.CancelledException;
import melvotra.util.Pair;

public interface IFace
{
    public enum PointClassify { INSIDE, OUTSIDE, BOUNDARY }

    public IFace transform( final TransformInfo xf, final int matrixDirection );
    public IFace optimize( final IPointOptimizer optimizer );
    public IFace flipOrient();

    /** Collects parent when the filter accepts it and the face lies wholly in the hull. */
    public void pickBox( final Object parent, final IIsectFilter filter, final ConvexHull hull,
                         final IBoxCollector collectBox )
            throws CancelledException;
    /** Collects where segment pt1 to pt2 hits the face. */
    public void pickPoints( final IIsectCollector points, final IIsectFilter filter, final Object par,
                            final Point3d pt1, final Point3d pt2, final Vector3d normal,
                            final ITest<AABox> test );

    public Point3d project( final Point3d src );
    public PointClassify classify( final Point3d pt, final double tolerance );
    public IPolygon toPoly( final double perimResolution );
    public void getBoundary( final List<ICurve> curves );
    public boolean getBakeTransform();
    public AABox getBoundingBox( final AABox in );
    public IDOF getDOF();
    public IDOF getRetainingDOF();

    public Pair<Mesh, Boolean> triangulate( final double tolerance, final boolean optimize );

    default Mesh triangulate( final double tolerance )
    {
        return triangulate( tolerance, false ).first;
    }
}
