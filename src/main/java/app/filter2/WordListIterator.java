/*
 * Stores items in one of three shapes chosen by the constructor, with cursor meaning something
 * different in each. The String constructor builds an ArrayList that next walks with cursor as
 * index. Kind 3 builds an int[10] whose filled slots cursor records as bits. The single-int
 * constructor builds an Object[] that containsItem scans up to cursor entries.
 */
package app.filter2;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.lang.KeyCombiner;
import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashSet;

public class WordListIterator implements StringIterator{
    public Object items;
    public int cursor;
    public WordListIterator(int kind, DefaultConstructorMarker marker){
        if(kind!=3)
            return;
        items=new int[10];
    }
    public int getSlot7(){
        if((cursor&0x80)!=0)
            return ((int[])items)[7];
        // With bit 7 of cursor clear, returns (char)-1, which widens to 65535.
        return (char)(-1);
    }
    public boolean containsItem(Object item){
        for (int i = 0,size= cursor; i < size; i++) {
            // Compares by reference, not by equals.
            if(((Object[])items)[i]==item)return true;
        }
        return false;
    }
    public WordListIterator putAt(int n,int b){
        if(n>=0&&n<((int[])items).length){
            // An out-of-range n leaves both cursor and the array unchanged.
            cursor=cursor|(1<<n);
            ((int[])items)[n]=b;
        }
        return this;
    }
    /**
     * @param list 词按空格分割
     */
    public WordListIterator(String list){
        super();
        items=new ArrayList<>();
        if(!TextUtils.isEmpty(list)){
            String[] one=list.split(StringLookup.a("",""));
            String[] two=list.split(StringLookup.a("",""));
            int i = 0;
            HashSet<String> set=new HashSet<>();
            for (i = 0; i < one.length; i++) {
                ((ArrayList<String>)items).add(one[i]);
                set.add(one[i]);
            }
            // Entries from the second split are appended only if absent from the first; duplicates
            // within either split are kept.
            for (i = 0; i < two.length; i++) {
                if(!set.contains(two[i]))
                    ((ArrayList<String>)items).add(two[i]);
            }
        }
        // Starting at -1 makes the first next return element 0; past the end, every call returns
        // null.
        cursor = -1;
    }
    @SuppressWarnings("unchecked")
    @Override
    public String next() {
        cursor++;
        if(items!=null&&((ArrayList<String>)items).size()>cursor)
            return ((ArrayList<String>)items).get(cursor);
        return null;
    }

    public WordListIterator(int items){
        super();
        if(!(items>0))
            throw new IllegalArgumentException(KeyCombiner.combine("","").toString());
        this.items=new Object[items];
    }
}
