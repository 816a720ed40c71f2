package app.selvitec.params;

public class IndexFlagParam {

    public int index = -1;
    public boolean flag = false;

    public IndexFlagParam(int index) {
        this.index = index;
    }


    public IndexFlagParam(boolean flag) {
        this.flag = flag;
    }

    // the names the home page reads the level-up event by (busevents.LevelUpEvent is this class)
    public boolean isHigh() {
        return flag;
    }

    public int getLevel() {
        return index;
    }
}
