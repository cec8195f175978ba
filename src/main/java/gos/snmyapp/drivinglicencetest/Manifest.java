package gos.snmyapp.drivinglicencetest;

/**
 * Constants of the app's manifest.
 */

public final class Manifest {
	/**
	 * Permission names.
	 */
	public static final class permission {
		/**
		 * Permission name is this app's package followed by the C2D_MESSAGE suffix.
		 */
		public static final String C2D_MESSAGE = "gos.snmyapp.drivinglicencetest.permission.C2D_MESSAGE";
	}
}
