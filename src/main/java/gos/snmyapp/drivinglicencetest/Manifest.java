package gos.snmyapp.drivinglicencetest;

/**
 * 应用清单常量类
 */

public final class Manifest {
	/**
	 * 应用清单权限常量类
	 */
	public static final class permission {
		/**
		 * Permission name is this app's package followed by the C2D_MESSAGE suffix.
		 */
		public static final String C2D_MESSAGE = "gos.snmyapp.drivinglicencetest.permission.C2D_MESSAGE";
	}
}
