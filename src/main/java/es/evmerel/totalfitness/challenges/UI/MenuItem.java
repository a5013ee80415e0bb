/*
 * Holds one drawer entry: the label text and the drawable resource id that MenuAdapter shows for
 * it, both replaceable through setters.
 */
package es.evmerel.totalfitness.challenges.UI;

public class MenuItem {

	private String text;
	private int iconoResource;

	public MenuItem(String text, int iconoResource) {
		this.text = text;
		this.iconoResource = iconoResource;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIconoResource() {
		return iconoResource;
	}

	public void setIconoResource(int iconoResource) {
		this.iconoResource = iconoResource;
	}
}
