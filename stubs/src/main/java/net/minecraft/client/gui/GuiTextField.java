// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

/** A one-line text box: text, cursor and focus (not drawn here). */
public class GuiTextField extends Gui {
	private static final int MAX_LENGTH = 32;
	public int field_146209_f;
	public int field_146210_g;
	private final int width;
	private final int height;
	private String text = "";
	private int cursor;
	private boolean focused;

	public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
		field_146209_f = x;
		field_146210_g = y;
		this.width = width;
		this.height = height;
	}
	public void func_146178_a() { }
	public String func_146179_b() {
		return text;
	}
	public void func_146185_a(boolean p0) { }
	public void func_146189_e(boolean p0) {
	}
	/** A click focuses the box when it lands inside it and unfocuses it otherwise; true when it focused it with the left button. */
	public boolean func_146192_a(int p0, int p1, int p2) {
		boolean inside = p0 >= field_146209_f && p0 < field_146209_f + width && p1 >= field_146210_g && p1 < field_146210_g + height;
		focused = inside;
		if (inside && p2 == 0) {
			// Goes to the end here; Minecraft's puts the cursor at the clicked character.
			cursor = text.length();
			return true;
		}
		return false;
	}
	public void func_146194_f() { }
	public void func_146195_b(boolean p0) {
		focused = p0;
	}
	/**
	 * A typed key while focused: Backspace (14), Delete (211), Left (203), Right (205), Home (199), End (207) edit and
	 * move; a printable character is inserted at the cursor. Returns true when the box used the key.
	 */
	public boolean func_146201_a(char p0, int p1) {
		if (!focused) {
			return false;
		}
		// No selection, Shift or Ctrl shortcuts here, unlike Minecraft's text field.
		switch (p1) {
		case 14:
			if (cursor > 0) {
				text = text.substring(0, cursor - 1) + text.substring(cursor);
				cursor--;
			}
			return true;
		case 211:
			if (cursor < text.length()) {
				text = text.substring(0, cursor) + text.substring(cursor + 1);
			}
			return true;
		case 203:
			cursor = Math.max(0, cursor - 1);
			return true;
		case 205:
			cursor = Math.min(text.length(), cursor + 1);
			return true;
		case 199:
			cursor = 0;
			return true;
		case 207:
			cursor = text.length();
			return true;
		default:
			if (p0 >= ' ' && p0 != 127 && p0 != '\u00a7') {
				if (text.length() < MAX_LENGTH) {
					text = text.substring(0, cursor) + p0 + text.substring(cursor);
					cursor++;
				}
				return true;
			}
			return false;
		}
	}
	public boolean func_146206_l() {
		return focused;
	}
}
