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
}
