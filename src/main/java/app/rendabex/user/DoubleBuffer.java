package app.rendabex.user;

import java.util.ArrayList;

public class DoubleBuffer {
	public int index, index2;
	public ArrayList<String> texts1 = new ArrayList<>();
	public ArrayList<String> texts2 = new ArrayList<>();
	public String waitSwap = "";

	public int mode;

	// the two sides as the cards read them: each side's score and avatar urls, and the app id to point out
	public int leftIndex, rightIndex;
	public ArrayList<String> leftItems = new ArrayList<>();
	public ArrayList<String> rightItems = new ArrayList<>();
	public String hint = "";

	public void swap() {
		int tmpIndex = index;
		index = index2;
		index2 = tmpIndex;
		ArrayList<String> tmp = texts1;
		texts1 = texts2;
		texts2 = tmp;
	}
}
