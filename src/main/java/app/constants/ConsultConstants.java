/*
 * Groups consultation constants: a source-only annotation holding four mode values, a run of plain
 * int values from -2 to 8, and an enum of seven consultation kinds. Each kind pairs a numeric id
 * with a Chinese display title.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConsultConstants {
	/**
	 * SOURCE retention means the compiler drops this annotation. Its fields still work as ordinary
	 * constants, such as ConsultFlag.MODE_TWO.
	 */
	@Retention(value = RetentionPolicy.SOURCE)
	public @interface ConsultFlag {

		public static final int MODE_ZERO = 0;
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
		public static final int MODE_THREE = 3;
	}

	public static final int VALUE_MINUS_TWO = -2;
	public static final int VALUE_MINUS_ONE = -1;
	public static final int VALUE_ZERO = 0;
	public static final int VALUE_ONE = 1;
	public static final int VALUE_TWO = 2;
	public static final int VALUE_THREE = 3;
	public static final int VALUE_FOUR = 4;
	public static final int VALUE_FIVE = 5;
	public static final int VALUE_SIX = 6;
	public static final int VALUE_SEVEN = 7;
	public static final int VALUE_EIGHT = 8;

	public enum ConsultType {
		// 七种咨询
		@Deprecated
		PHONE_CONSULT(0, "电话咨询"),
		MENU(1, "方案"),
		TASTE(2, "体验"),
		APPOINT(3, "预约"),
		CONSULT(4, "咨询"),
		POUROUT(5, "即时倾诉"),
		HEART(6, "心窝倾诉");
		private final int id;
		private final String title;

		ConsultType(int id, String title) {
			this.id = id;
			this.title = title;
		}


		/**
		 * Builds a new array on every call, so callers can change it without affecting each other.
		 * The order matches the declarations, ids 0 through 6, and still includes the deprecated
		 * PHONE_CONSULT.
		 */
		public static ConsultType[] getAll() {
			return new ConsultType[]{PHONE_CONSULT, MENU, TASTE, APPOINT, CONSULT, POUROUT, HEART};
		}

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}
}
