/**
 * Game configuration settings.
 *
 */
public class GameConfig implements GameTables {

	/** Current screen width in pixels */
	public static int screenWidth = 176;

	/** Current screen height in pixels */
	public static int screenHeight = 208;

	/**
	 * Each option starts true. As public static fields, any write changes them for the whole
	 * program.
	 */
	public static boolean optionBE = true;
	public static boolean optionAR = true;
	public static boolean optionAD = true;
	public static boolean optionN = true;
	public static boolean optionM = true;
	public static boolean optionZ = true;
	public static boolean optionP = true;
	public static boolean optionX = true;
	public static boolean optionAD_2 = true;
	public static boolean optionAV = true;
	public static boolean optionU = true;
	public static boolean optionAP = true;
	public static boolean optionBB = true;
	public static boolean optionBN = true;
	public static boolean optionJ = true;
	public static boolean optionAY = true;
	/**
	 * Nothing in this class reads or writes these options after initialisation.
	 */
	public static boolean optionAU = true;
}
