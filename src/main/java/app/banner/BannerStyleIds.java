package app.banner;

public abstract class BannerStyleIds {
	public static final int[] attrIds;

	static {
		// Fifteen consecutive attribute ids, kept in ascending order.
		attrIds = new int[]{2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752};
	}

}
