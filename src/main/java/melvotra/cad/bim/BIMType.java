/*
 * Defines a fixed tree of building-model categories in which each constant holds a link to its
 * parent constant and a display label. Most constants pass a parent and a localized label from
 * intl. Constants declared with no arguments get a null parent, which makes them roots, and use
 * their constant name as the label. isDescendentOf climbs parent links from a constant toward its
 * root, and isAncestorOf asks the same question from the other side, so both depend only on the
 * parent chain set when the class initializes.
 */
package melvotra.cad.bim;

import static melvotra.Intl.intl;

public enum BIMType
{
    UNKNOWN,
    Product,
            Annotation ( Product, intl( "Annotation" )),
            Element ( Product, intl( "Element" )),
                      BuildingElement( Element, intl( "Building Element" )),
                              Beam( BuildingElement, intl( "Beam" )),
                              BuildingElementProxy( BuildingElement, intl( "Building Element Proxy" )),
                              Chimney( BuildingElement, intl( "Chimney" )),
                              Column( BuildingElement, intl( "Column" )),
                              Covering( BuildingElement, intl( "Covering" )),
                              CurtainWall( BuildingElement, intl( "Curtain Wall" )),
                              Door( BuildingElement, intl( "Door" )),
                              Footing( BuildingElement, intl( "Footing" )),
                              Member( BuildingElement, intl( "Member" )),
                              Pile( BuildingElement, intl( "Pile" )),
                              Plate( BuildingElement, intl( "Plate" )),
                              Railing( BuildingElement, intl( "Railing" )),
                              Ramp( BuildingElement, intl( "Ramp" )),
                              RampFlight( BuildingElement, intl( "Ramp Flight" )),
                              Roof( BuildingElement, intl( "Roof" )),
                              ShadingDevice( BuildingElement, intl( "Shading Device" )),
                              Slab( BuildingElement, intl( "Slab" )),
                              Stair( BuildingElement, intl( "Stair" )),
                              StairFlight( BuildingElement, intl( "Stair Flight" )),
                              Wall( BuildingElement, intl( "Wall" )),
                              Window( BuildingElement, intl( "Window" )),
                      CivilElement ( Element, intl( "Civil Element" )),
                      DistributionElement ( Element, intl( "Distribution Element" )),
                      ElementAssembly ( Element, intl( "Element Assembly" )),
                      ElementComponent ( Element, intl( "Element Component" )),
                      FeatureElement ( Element, intl( "Feature Element" )),
                              FeatureElementSubtraction ( FeatureElement, intl( "Feature Element Subtraction" )),
                                      OpeningElement ( FeatureElementSubtraction, intl( "Opening Element" )),
                                      VoidingFeature ( FeatureElementSubtraction, intl( "Voiding Feature" )),
                      FurnishingElement ( Element, intl( "Furnishing Element" )),
                              Furniture ( FurnishingElement, intl( "Furniture" )),
                              SystemFurnitureElement ( FurnishingElement, intl( "System Furniture Element" )),
                      GeographicElement ( Element, intl( "Geographic Element" )),
                      TransportElement ( Element, intl( "Transport Element" )),
                      VirtualElement ( Element, intl( "Virtual Element" )),
            Grid ( Product, intl( "Grid" )),
            Port ( Product, intl( "Port" )),
            Proxy ( Product, intl( "Proxy" )),
            SpatialElement ( Product, intl( "Spatial Element" )),
                           ExternSpatialStructureElement ( SpatialElement, intl( "Extern Spatial Structure Element" )),
                           SpatialStructureElement ( SpatialElement, intl( "Spatial Structure Element" )),
                                               Building ( SpatialStructureElement, intl( "Building" )),
                                               BuildingStorey ( SpatialStructureElement, intl( "Building Storey" )),
                                               Site ( SpatialStructureElement, intl( "Site" )),
                                               Space ( SpatialStructureElement, intl( "Space" )),
                           SpatialZone ( SpatialElement, intl( "Spatial Zone" )),
            StructuralActivity ( Product, intl( "Structural Activity" )),
            StructuralItem ( Product, intl( "Structural Item" ));

    /**
     * Link one level up the tree, with null marking a root; each parent named is a constant listed
     * above, so the chain cannot loop and ends at a root.
     */
    public final BIMType parent;
    /**
     * Display label: either the localized text passed in or, when none was given, the constant's
     * own name(). This field is separate from Enum.name(), which always returns the identifier.
     */
    public final String name;
    /**
     * Root constructor, giving no parent and the default label by way of the one-argument
     * constructor.
     */
    BIMType(){ this(null); }
    /**
     * Parent only, with a null label so the three-argument constructor substitutes name().
     */
    BIMType( BIMType parent ){ this( parent, null ); }
    BIMType( final BIMType parent, final String name ) {
        this.parent = parent;
        this.name = ( name == null ) ? name() : name;
    }

    /**
     * Returns true when type lies on the chain from this constant up to its root, this constant
     * included, so X.isDescendentOf(X) is true. Example: OpeningElement climbs to
     * FeatureElementSubtraction, then FeatureElement, so the call with FeatureElement is true;
     * Door reaches BuildingElement, Element and then null, so the same call on Door is false. A
     * null argument never matches, because the loop stops at null before comparing.
     */
    public boolean isDescendentOf( final BIMType type )
    {
        for( BIMType current = this; current != null; current = current.parent )
            if( current == type )
                return true;
        return false;
    }

    /**
     * Mirror of isDescendentOf with the roles swapped, so it is also true for a constant and
     * itself; type must be non-null, since the call is made on it.
     */
    public boolean isAncestorOf( final BIMType type ) { return type.isDescendentOf( this ); }
}
