/*
 * Holds a publicly mutable list of GameBean objects that callers fill and read directly, starting
 * out empty.
 */
package app.match;

import com.hl.game.match.dao.GameBean;

import java.util.ArrayList;

public class BeanHolder {

	public ArrayList<GameBean> beans = new ArrayList<GameBean>();
}
