package com.torlarel.munchimo;

import org.andengine.c.a_2;
import org.andengine.c.b_2;
import org.andengine.c.a.c;
import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.c.a.o;
import org.andengine.c.d.d;
import org.andengine.opengl.d.e;

/**
 * Manages the timed face animations and overlays on the mascot.
 *
 * Each status has its own animation, and the mood animation
 * picked by the current cake setting is run here as well.
 *
 */
public class MascotAnimator {
    //
    // Fields
    //

    //shared managers
    private StatusManager statusManager;
    /**
     * The three singletons are read once in the constructor. addSprites must run before update,
     * because every sprite field stays null until then.
     */
    private GameState resources;
    private GamePrefs settings;

    //containers
    private a_2 actionRunner;

    //effect sprites and states
    private d overlaySprite;
    /**
     * Apart from overlaySprite, every sprite below starts hidden after addSprites. Nothing in this
     * class removes them; the animations only switch their visibility.
     */
    private d faceSprite;
    private d mouthSprite;
    private d blushSprite;
    private d bodySprite;

    /**
     * The two cheeks are switched together everywhere in this class, so they are only ever both
     * shown or both hidden.
     */
    private d cheekLeft;
    private d cheekRight;

    //
    // Constructor (and related static)
    //

    public MascotAnimator() {
        resources = GameState.getInstance();
        statusManager = StatusManager.getInstance();
        settings = GamePrefs.getInstance();
    }

    //
    // Public Methods
    //

    /** Creates the Sprites that get used in the animations.
     *  Should be called sometime after the required resources loaded.
     *
     * @param vbom the buffer manager passed to the sprites
     */
    public void addSprites(e vbom) {
        // The mood sequences in playMoodAnimation are registered on actionRunner, which goes to
        // body while the sprites go to glowLayer.
        actionRunner = new a_2();
        GameScene.getInstance().pet.body.b(actionRunner);

        //add the overlay image
        overlaySprite = new d(332, 422, resources.textures.get(29), vbom);
        GameScene.getInstance().pet.glowLayer.b(overlaySprite);
        // The overlay is the only sprite that starts visible. Statuses 7 and 14 hide it while their
        // status lasts and show it again on leaving.
        overlaySprite.a(true);

        //add the cut out pic
        faceSprite = new d( 256, 392, resources.textures.get(27), vbom);
        GameScene.getInstance().pet.glowLayer.b(faceSprite);
        // Face and mouth get the same 1.5 factor from scaleSprite. The other sprites are not
        // passed to it.
        GameUtils.getInstance().scaleSprite(faceSprite, 1.5f);
        faceSprite.e((faceSprite.v()/2), (faceSprite.w() / 2));
        faceSprite.a(false);

        //add the cut out pic
        mouthSprite = new d(239, 386, resources.textures.get(28), vbom);
        GameScene.getInstance().pet.glowLayer.b(mouthSprite);
        GameUtils.getInstance().scaleSprite(mouthSprite, 1.5f);
        mouthSprite.a(false);

        //add the cut out pic
        blushSprite = new d(313, 408, resources.textures.get(30), vbom);
        GameScene.getInstance().pet.glowLayer.b(blushSprite);
        blushSprite.a(false);

        //register the body
        bodySprite = new d(370, 444, resources.textures.get(32), vbom);
        GameScene.getInstance().pet.glowLayer.b(bodySprite);
        bodySprite.a(false);

        cheekLeft = new d(187, 365, resources.textures.get(12), vbom );
        GameScene.getInstance().pet.glowLayer.b(cheekLeft);
        cheekLeft.a(false);
        cheekRight = new d( 451, 368, resources.textures.get(13), vbom );
        GameScene.getInstance().pet.glowLayer.b(cheekRight);
        cheekRight.a(false);
    }

    /** Hides the face sprite.
     *
     */
    public void hideFace() {
        faceSprite.a(false);
    }

    /** Runs the animation checks for every status and the mood animation.
     *
     */

    public void update() {
        // Every status method checks the status itself, so all of them are called each time. The
        // timed ones share one set of timer fields. This works because a step only reaches
        // runTimedSequenceCore when its number equals getStatus().
        animateStatus4();

        animateStatus6();

        animateStatus12();
        animateStatus13();
        animateStatus14();
        animateStatus15();
        animateStatus16();

        animateStatus7();
        animateStatus8();
        animateStatus10();
        animateStatus11();

        // animateStatus5 runs just before playMoodAnimation. Its last entry sets status 2, which is
        // the status playMoodAnimation checks for.
        animateStatus5();

        playMoodAnimation();
    }

    //
    // Private Methods
    //

     private void animateStatus4() {
        if (statusManager.getStatus() == 4) {
            int[] showTimes = new int[]{200,680};
            int[] hideTimes = new int[]{380,1340};

            // Timeline from the sequence start: shown after 200 ms, hidden after 380, shown after
            // 680, hidden after 1340, then the status ends.
            runTimedSequenceThenEnd(faceSprite, 2, showTimes, hideTimes );
        }
    }

    private void animateStatus6() {
        //shows the face once, the status is not ended here
        if (statusManager.getStatus() == 6) {

            int[] showTimes = new int[]{180};
            int[] hideTimes = new int[]{750};
            // runTimedSequence leaves the status running. After the face hides at 750 ms, nothing
            // shows it again until statusActive resets the timer.
            runTimedSequence(faceSprite, 1, showTimes, hideTimes);
        }
    }

    private void animateStatus12() {
        if (statusManager.getStatus() == 12) {
            int[] showTimes = new int[]{80};
            int[] hideTimes = new int[]{680};
            // One flash, visible from 80 ms to 680 ms, then the status ends.
            runTimedSequenceThenEnd(faceSprite, 1, showTimes, hideTimes);
        }

    }


    private void animateStatus8() {
        if (statusManager.getStatus() == 8) {
            int[] showTimes = new int[]{80,360};
            int[] hideTimes = new int[]{240,850};
            // Two flashes, 80 to 240 ms and 360 to 850 ms.
            runTimedSequenceThenEnd(faceSprite, 2, showTimes, hideTimes);
        }

    }

    private void animateStatus10() {
        if (statusManager.getStatus() == 10) {
            int[] showTimes = new int[]{125,510};
            int[] hideTimes = new int[]{250,650};
            // Two flashes, 125 to 250 ms and 510 to 650 ms.
            runTimedSequenceThenEnd(faceSprite, 2, showTimes, hideTimes);
        }
    }

    /**
     * The mask stays hidden only for status 7: it is hidden on isStatus and shown again on
     * wasStatus. In between, bodySprite flashes from 50 to 480 ms.
     */
    private void animateStatus7() {
        //animates the body sprite

        if(statusManager.isStatus(7)) {
            //hide the mask
            overlaySprite.a(false);
        }

        if (statusManager.getStatus() == 7) {
            int[] showTimes = new int[]{50};
            int[] hideTimes = new int[]{480};
            runTimedSequenceThenEnd(bodySprite, 1, showTimes, hideTimes);
        }

        if(statusManager.wasStatus(7)) {
            //show the mask again
            overlaySprite.a(true);
        }
    }

    private void animateStatus13() {
        if (statusManager.getStatus() == 13) {
            int[] showTimes = new int[]{30};
            int[] hideTimes = new int[]{300};
            // One flash, 30 to 300 ms.
            runTimedSequenceThenEnd(faceSprite, 1, showTimes, hideTimes);
        }
    }

    private void animateStatus14() {
        // sets up the body scale animation

        if(statusManager.isStatus(14)) {
            //hide the mask
            overlaySprite.a(false);
            bodySprite.d(1, 1);
            float pivotOffsetX = bodySprite.v()/2;
            float pivotOffsetY = bodySprite.w()/2;
            bodySprite.e(- 1094, - 2501);
            bodySprite.a(new m(0.3f, 1, 1.8f, pivotOffsetX, pivotOffsetY));
        }

        if (statusManager.getStatus() == 14) {
            int[] showTimes = new int[]{100};
            int[] hideTimes = new int[]{900};
            // The no-rescale variant skips sprite.f(1), which leaves the setup made on entering
            // status 14 in place. The body is visible from 100 to 900 ms.
            runTimedSequenceNoScale(bodySprite, 1, showTimes, hideTimes);
        }

        //common shut down for op
        if(statusManager.wasStatus(14)) {

            //show the mask behind face effects
            overlaySprite.a(true);

        }
    }

    private void animateStatus15() {
        //flap the mouth open and closed
        if (statusManager.getStatus() == 15) {
            int[] showTimes = new int[]{90};
            int[] hideTimes = new int[]{800};
            // Mouth open from 90 to 800 ms.
            runTimedSequenceThenEnd(mouthSprite, 1, showTimes, hideTimes);
        }
    }

    private void animateStatus16() {
        //flap the mouth open and closed
        if (statusManager.getStatus() == 16) {
            int[] showTimes = new int[]{80};
            int[] hideTimes = new int[]{930};
            // Mouth open from 80 to 930 ms.
            runTimedSequenceThenEnd(mouthSprite, 1, showTimes, hideTimes);
        }
    }


    /**
     * Status 11 has no timed sequence. The face gets one n modifier on entry and another on
     * leaving, and it is not hidden here.
     */
    private void animateStatus11() {


        if (statusManager.isStatus(11)) {

                //show the special face
                faceSprite.a(true);
                faceSprite.a(new n(0.2f, 0.2f, 1));

        }

        if (statusManager.wasStatus(11)) {
            //return the face back
            faceSprite.a(new n(0.2f, 1, 0));
        }
    }

    private void animateStatus5() {

        // The entries alternate setSceneVisible(true) and setSceneVisible(false). Their thirteen
        // numbers add to 2.15. This sequence is given to blushSprite, not to actionRunner.
        if (statusManager.isStatus(5)) {
            //hide the mask
            overlaySprite.a(false);
            faceSprite.f(1);

            //do the sequence
            blushSprite.a(

                    new o(

                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },
                            new c(0.2f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },
                            new c(0.25f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },

                            new c(0.3f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },
                            new c(0.25f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },
                            new c(0.25f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(true);
                                }
                            },
                            new c(0.2f) {
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    setSceneVisible(false);
                                }
                            },
                            new c(0.1f) {
                                // The last entry hides every effect sprite, including the overlay,
                                // before moving to status 2.
                                @Override
                                protected void a(b_2 pShape) {
                                    super.a(pShape);
                                    cheekLeft.a(false);
                                    cheekRight.a(false);
                                    blushSprite.a(false);
                                    faceSprite.a(false);
                                    overlaySprite.a(false);
                                    //set next status here
                                    statusManager.setStatus(2);
                                }
                            }
                    )

            );

        }

    }

    /**
     * Blush and cheeks follow pValue while the face takes the opposite, so after any call the face
     * and the blush are never both visible.
     */
    private void setSceneVisible(boolean pValue) {
        cheekLeft.a(pValue);
        cheekRight.a(pValue);
        blushSprite.a(pValue);
        faceSprite.a(!pValue);
    }

    private void playMoodAnimation() {

        if (statusManager.isStatus(2)) {

            //stop the face's running modifiers
            faceSprite.n();
            // Every case starts from a hidden face and a shown overlay. Cases 0, 2 and 3 then hide
            // the overlay and call f(1) on the face themselves.
            faceSprite.a(false);
            overlaySprite.a(true);

            // curCake comes from the saved preferences. Only 0 to 9 are handled, and any other
            // value schedules nothing. Only cases 0, 1, 2, 3, 6 and 7 call statusManager.endStatus().
            switch (settings.curCake) {
                case 0 : {
                    overlaySprite.a(false); //hide the mask
                    faceSprite.f(1); //reset the face scale

                    // The numbers add to 1.1. setSceneVisible(false) already makes the face
                    // visible.
                    actionRunner.a(

                            new o(

                                    new c(0.4f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //hide the blush and cheeks
                                            setSceneVisible(false);
                                            //show face
                                            faceSprite.a(true);

                                            SoundManager.getInstance().play(0);

                                        }
                                    },

                                    new c(0.7f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //hide face
                                            setSceneVisible(false);
                                            faceSprite.a(false);
                                            overlaySprite.a(true);
                                            //set next status here
                                            statusManager.endStatus();

                                        }
                                    }

                            )

                    );
                }
                break;
                case 1 : {
                    // Overlay and face are not touched before this sequence.
                    // setSceneVisible(false) in both entries makes faceSprite visible, and the
                    // last entry does not hide it again. The numbers add to 2.4.
                    actionRunner.a(

                            new o(
                                    new c(0.4f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            setSceneVisible(false);
                                            cheekLeft.a(false);
                                            cheekRight.a(false);
                                            SoundManager.getInstance().play(17);


                                        }
                                    },
                                    new c(2) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            setSceneVisible(false);
                                            overlaySprite.a(true);
                                            cheekLeft.a(false);
                                            cheekRight.a(false);
                                            //set next status here
                                            statusManager.endStatus();
                                        }
                                    }
                            )
                    );
                }
                break;
                case 2 : {

                    overlaySprite.a(false);
                    faceSprite.f(1);
                    // Same layout as case 0 with sound 19; the numbers add to 1.1.
                    actionRunner.a(
                            new o(
                                    new c(0.4f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            setSceneVisible(false);
                                            //show face
                                            faceSprite.a(true);
                                            SoundManager.getInstance().play(19);

                                        }
                                    },
                                    new c(0.7f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);


                                            setSceneVisible(false);
                                            faceSprite.a(false);
                                            overlaySprite.a(true);
                                            //set next status here
                                            statusManager.endStatus();
                                        }
                                    }
                            )
                    );
                }
                break;
                case 3 : {
                    //show the blush, then the cheeks, then the face
                    overlaySprite.a(false);
                    faceSprite.a(false);
                    blushSprite.a(true);
                    faceSprite.f(1); //reset the face scale
                    // The face stays hidden while the blush and then the cheeks show. At the third
                    // entry the face replaces the blush. The numbers add to 3.95.
                    actionRunner.a(

                            new o(

                                    new c(0.5f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            cheekLeft.a(true);
                                            cheekRight.a(true);

                                        }
                                    },


                                    new c(2.5f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            cheekLeft.a(false);
                                            cheekRight.a(false);
                                        }
                                    },

                                    new c(0.5f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            SoundManager.getInstance().play(5);
                                            blushSprite.a(false);
                                            faceSprite.a(true);
                                        }
                                    },

                                    new c(0.45f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            faceSprite.a(false);
                                            overlaySprite.a(true);
                                            //set next status here
                                            statusManager.endStatus();
                                        }
                                    }

                            )

                    );
                }
                break;
                case 4 : {
                    // The face is shown, then hidden. The numbers add to 4.5, and the status is
                    // left open here.
                    actionRunner.a(
                            new o(
                                    //pause a bit
                                    new c(3.85f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //show face
                                            faceSprite.a(true);
                                        }
                                    },
                                    new c(0.65f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            faceSprite.a(false);
                                        }
                                    }
                            )
                    );
                }
                break;
                case 5 : {

                    // f(0.2f) matches the 0.2 start value of the first n entry, and the last n
                    // entry calls f(1) again after hiding the face. The outer and inner numbers
                    // add to 2.4, and the status is left open.
                    faceSprite.f(0.2f); //scale the face down

                    actionRunner.a(
                            new o(

                                    //push the face out and then reel back
                                    new c(0.1f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);

                                            //show face
                                            faceSprite.a(true);


                                            faceSprite.a(

                                                    new o(
                                                            new n(0.2f, 0.2f, 1),

                                                            //pause a bit
                                                            new c(2),

                                                            new n(0.1f, 1, 0) {
                                                                @Override
                                                                protected void a(b_2 pShape) {
                                                                    super.a(pShape);
                                                                    faceSprite.a(false);
                                                                    faceSprite.f(1);
                                                                }
                                                            }
                                                    )

                                            );


                                        }
                                    }

                            )

                    );
                }
                break;
                case 6 : {
                    // Shows nothing; only ends the status after 4.5.
                    actionRunner.a(
                            new o(

                                    new c(4.5f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //set next status here
                                            statusManager.endStatus();
                                        }
                                    }
                            )

                    );
                }
                break;
                case 7 : {
                    // 3.1 then 0.5, 3.6 in all, then the status ends.
                    actionRunner.a(
                            new o(
                                    //pause a bit
                                    new c(3.1f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //show face
                                            faceSprite.a(true);
                                        }
                                    },
                                    new c(0.5f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            faceSprite.a(false);
                                            //set next status here
                                            statusManager.endStatus();
                                        }
                                    }
                            )
                    );
                }
                break;
                case 8 : {
                    // 3.7 then 0.4; the status is left open.
                    actionRunner.a(
                            new o(
                                    //pause a bit
                                    new c(3.7f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            //show face
                                            faceSprite.a(true);
                                        }
                                    },
                                    new c(0.4f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);
                                            faceSprite.a(false);
                                        }
                                    }
                            )
                    );
                }
                break;

                case 9 : {

                    // With the outer 0.25, the numbers in this chain add to 4.75. The status is
                    // left open.
                    faceSprite.f(0.2f); //scale the face down

                    actionRunner.a(

                            new o(

                                    new c(0.25f) {
                                        @Override
                                        protected void a(b_2 pShape) {
                                            super.a(pShape);

                                            //show face
                                            faceSprite.a(true);


                                            faceSprite.a(

                                                    new o(
                                                            new n(0.4f, 0.2f, 1),
                                                            new c(1.1f),
                                                            new n(0.1f, 1, 0.2f),
                                                            new c(0.4f),
                                                            new n(0.4f, 0.2f, 1),
                                                            new c(1.1f),
                                                            new n(0.2f, 1, 0f) {
                                                                @Override
                                                                protected void a(b_2 pShape) {
                                                                    super.a(pShape);
                                                                    faceSprite.a(false);
                                                                    // f(1) runs while the face is hidden, before the two
                                                                    // entries below show it once more.
                                                                    faceSprite.f(1);
                                                                }
                                                            },
                                                            new c(0.3f) {
                                                                @Override
                                                                protected void a(b_2 pShape) {
                                                                    super.a(pShape);
                                                                    faceSprite.a(true);
                                                                }
                                                            },

                                                            new c(0.5f) {
                                                                @Override
                                                                protected void a(b_2 pShape) {
                                                                    super.a(pShape);
                                                                    faceSprite.a(false);
                                                                }
                                                            }
                                                    )

                                            );


                                        }
                                    }

                            )

                    );
                }
                break;

            }


        }

    }

    /** Does a timed animation without ending the current status.
     *
     * @param sprite the animated Sprite
     * @param count the number of timed animations.
     * @param ins the times after which the sprite is shown
     * @param outs the times after which the sprite is hidden
     */
    private void runTimedSequence(d sprite, int count, int[] ins, int[] outs) {
        runTimedSequenceCore(sprite, false, true, count, ins, outs);
    }

    /** Does a timed animation and ends the current status afterwards.
     *
     * @param sprite the animated Sprite
     * @param count the number of timed animations.
     * @param ins the times after which the sprite is shown
     * @param outs the times after which the sprite is hidden
     */
    private void runTimedSequenceThenEnd(d sprite, int count, int[] ins, int[] outs) {
        // endStatusWhenDone true means endStatus is called once all count steps have finished.
        runTimedSequenceCore(sprite, true, true, count, ins, outs);
    }

    /** Does a timed animation, no scale reset, and ends the current status afterwards.
     *
     * @param sprite the animated Sprite
     * @param count the number of timed animations.
     * @param ins the times after which the sprite is shown
     * @param outs the times after which the sprite is hidden
     */
    private void runTimedSequenceNoScale(d sprite, int count, int[] ins, int[] outs) {
        runTimedSequenceCore(sprite, true, false, count, ins, outs);
    }

    /** The actual core animation activator.
     *
     * @param sprite the sprite to animate
     * @param endStatusWhenDone whether the current status is ended once the animation is done
     * @param reScale if the scale should be reset
     * @param count the number of show and hide pairs
     * @param ins the times in.
     * @param outs the times out.
     */
    private void runTimedSequenceCore(d sprite, boolean endStatusWhenDone, boolean
            reScale, int count, int[] ins, int[] outs) {

        //a new status has just started
        if (statusManager.statusActive) {
            //hide the sprite until its first show time
            sprite.a(false);

            //reset the sprite scale
            if (reScale) {
                sprite.f(1);
            }

            // The timer is reset only on the call where statusActive is set. startTime then stays
            // fixed for the whole sequence, and every show and hide time is measured from it, not
            // from the previous step.
            sequenceActive = true; //turns the animation on.
            stepVisible = false; //indicates the sprite is displayed
            stepCount = 0; //the number of finished steps

            startTime = System.currentTimeMillis(); //start of the sequence
            stepIndex = 0; //which index to access in the arrays

        }

        //common operation for all ops
        if (sequenceActive) {
            // on runs before off with the same stepIndex, so a step whose hide time has also
            // passed is shown and hidden in one call. If a hide time falls before its show time,
            // that step can end without being shown. ins and outs need at least count entries:
            // once stepIndex reaches count, off stops the sequence before on can read past the
            // end.
            on(sprite, ins);
            off(sprite, outs, endStatusWhenDone, count);
        }

    }

    /**
     * Called on every pass until the hide time of the step passes, so the sprite is set visible
     * again on each call in between.
     */
    private void on(d pSprite, int[] pTime) {
        //made visible on demand
        if (System.currentTimeMillis() - startTime > pTime[stepIndex] ) {
            pSprite.a(true);
            stepVisible = true;
        }
    }


    /**
     * stepCount and stepIndex always move together, one per finished step.
     */
    private void off(d pSprite, int[] pTime, boolean pEndStatus, int pMax) {
        //made invisible on demand
        if (System.currentTimeMillis() - startTime > pTime[stepIndex] ) {
            pSprite.a(false);
            stepVisible = false;
            stepCount++;
            stepIndex++;
        }

        //checks if the operation ended
        if (stepCount >= pMax) {
            // Only runTimedSequenceThenEnd and runTimedSequenceNoScale pass pEndStatus true and
            // so end the status here.
            sequenceActive = false;
            if (pEndStatus) {
                statusManager.endStatus();
            }
            //hide
            pSprite.a(false);
        }
    }

    //
    // Fields
    //

    long startTime;
    /**
     * Timer state shared by every timed step, so only one sequence can run at a time.
     */
    int stepCount;
    int stepIndex;
    boolean stepVisible;


    /**
     * Stays false until a status start resets the timer, so runTimedSequenceCore does nothing
     * before then.
     */
    boolean sequenceActive = false;

}
