/*
 * Groups fixed integer id arrays as public constants in one nested class, one array per attribute
 * set, for code that reads styled attributes.
 */
package com.torlarel.munchimo;

/**
 * Attribute id arrays used with styled attributes.
 */
public final class StyleableIds {

	public static final class Styleable {

		public static final int [] circleAttrs = {2130771968, 2130771969, 2130771970};
		public static final int [] sizeAttr = {2130772005};
		public static final int [] colorAttr = {2130772006};
		public static final int [] gradientAttrs = {2130771971, 2130771972, 2130771973};

        /**
         * Holds sixteen ids in ascending order, as each array here does; reordering would shift
         * the position of every later entry.
         */
        public static final int [] progressBarAttrs = {2130771974, 2130771975, 2130771976, 2130771977,
                2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984,
                2130771985, 2130771986, 2130771987, 2130771988, 2130771989};

        public static final int [] ratingAttrs = {2130771990, 2130771991, 2130771992, 2130771993};

        public static final int [] textAttrs = {2130771994, 2130771995, 2130771996, 2130771997,
                2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
	}
}
