package com.torlarel.munchimo;

import org.andengine.c.a_2;
import org.andengine.c.d.d;

/**
 * Moves two pivots, attached to a common parent, around in circles
 * in opposite directions.
 */
public class OrbitPair {

    //
    // Constructor (and related static)
    //

    /** The Constructor.
     *
     * @param parent the parent the pivots get attached to
     * @param pFaceSprite1 face sprite 1
     * @param pFaceSprite2 face sprite 2
     */
    public OrbitPair(a_2 parent, d pFaceSprite1, d pFaceSprite2) {

        //add the pivot groups at the sprite positions
        pivotA.a_(pFaceSprite1.i(), pFaceSprite1.j());
        parent.b(pivotA);

        // pivotA comes from its field initializer, which runs before this body; pivotB exists only
        // from here on. The stored positions start at the sprite values, so the first orbit call
        // steps from where the sprites were.
        pivotB = new a_2();
        pivotB.a_(pFaceSprite2.i(), pFaceSprite2.j());
        parent.b(pivotB);

        //init coords
        posX1 = pFaceSprite1.i();
        posY1 = pFaceSprite1.j();
        posX2 = pFaceSprite2.i();
        posY2 = pFaceSprite2.j();

    }

    //
    // Public Methods
    //

    /** Orbits the two pivots.
     *
     * @param pRadius the orbit radius
     * @param pSpeed the orbit speed
     */
    public void orbit(float pRadius, float pSpeed) {
        //calculate the new position

        //first by iterating the angle
        angle1 +=  (LiveWallpaper.frameSeconds*pSpeed);
        // The angle grows by frameSeconds*pSpeed degrees per call and wraps to 0 instead of
        // subtracting 360, so 359.7 becomes 0, not -0.3. With a negative pSpeed the angle only
        // falls and is never reset. The offset below is added to the previous position, not to a
        // fixed center, so each call moves the pivot pRadius units along a heading that turns by
        // that step.
        if (angle1 > 359) {
            angle1 = 0;
        }

        //then apply trig
        posX1 = (float) Math.cos(Math.toRadians((angle1)))*pRadius + posX1;
        posY1 = (float) Math.sin(Math.toRadians((angle1)))*pRadius + posY1;

        //commit pos to pivot
        pivotA.a_(posX1, posY1);

        //do it again but reverse it
        angle2 +=  (LiveWallpaper.frameSeconds*pSpeed);
        // Pivot B starts at 90 and uses the negated angle, so its heading turns the other way and
        // starts at -90, a quarter turn from the 0 heading of pivot A.
        if (angle2 > 359) {
            angle2 = 0;
        }

        //then apply trig
        posX2 = (float) Math.cos(Math.toRadians((-angle2)))*pRadius + posX2;
        posY2 = (float) Math.sin(Math.toRadians((-angle2)))*pRadius + posY2;

        //commit pos to pivot
        pivotB.a_(posX2, posY2);

    }

    //
    // Fields
    //

    /** Pivot a.
     *
     */
    public a_2 pivotA = new a_2();

    /** Pivot b
     *
     */
    public a_2 pivotB;

    /** Pivot a x position.
     *
     */
    private float posX1;

    /**  Pivot a y position.
     *
     */
    private float posY1;

    /** Pivot a angle
     *
     */
   private float angle1;

    /** Pivot b x position.
     *
     */
   private float posX2;

    /** Pivot b y position.
     *
     */
   private float posY2;

    /** Pivot b angle.
     *
     */
   private float angle2 = 90;


}
