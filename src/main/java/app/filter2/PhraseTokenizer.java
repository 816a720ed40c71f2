/*
 * Passes every word from a source StringIterator straight through while caching it, and once the
 * source returns null, groups runs of short words into segments and emits combinations built from
 * each segment. Grouping runs only once, guarded by combined. Combinations for one segment at a
 * time are queued in pending and handed out one per call until the segments run out, after which
 * next returns null.
 */
package app.filter2;

import android.text.TextUtils;

import app.format.TextHelper;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 基于基础迭代器分词
 * 根据短词和长词边界聚合为词组来输出
 */
public class PhraseTokenizer implements StringIterator{
    /**较短词的参考长度，不超过这个长度的单词将聚合为词组*/
    public int shortWordLength;
    /**最大组合长度*/
    public int maxGroupSize;
    public StringIterator source;
    /**
     * Set on the first null from source; from then on source is never called again.
     */
    public boolean sourceDone=false;
    public boolean combined=false;
    /**缓存源迭代器输出的所有词*/
    public ArrayList<String> words;
    /**识别的词组列表*/
    public ArrayList<Segment> segments;
    /**预分词组*/
    public Queue<String> pending;
    /**当前结束了分词*/
    public boolean finished;
    /**
     * Index of the next segment to expand; reset to 0 when grouping finishes.
     */
    public int position;
    /**
     * 分词器
     * @param source 源字符迭代器
     */
    public PhraseTokenizer(StringIterator source) {
        super();
        this.finished=false;
        this.source = source;
        this.combined = false;
        this.words=new ArrayList<>();
        this.segments=new ArrayList<>();
        pending = new LinkedList<>();
        shortWordLength=2;
        maxGroupSize=10;
    }
    /**
     * Run of short words, with the word just before the run as prefix and the long word that ended
     * it as suffix; each stays empty when there is no such word.
     */
    public static class Segment {
        /**词组前的长词*/
        public String prefix;
        public ArrayList<String> words;
        /**词组后的长词*/
        public String suffix;
        public Segment (){
            this.prefix="";
            this.suffix="";
            this.words=new ArrayList<>();
        }
    }
    @Override
    public String next() {
        String result = null;
        // 必须读取所有的分词结果
        if(!sourceDone&&source!=null){
            // Until the source is exhausted every call returns its next word unchanged, so callers
            // see all original words before any combination.
            result = source.next();
            if(result!=null) words.add(result);
        }
        if (result!=null)
            return result;
        if (!sourceDone)
            sourceDone = true;
        if (!combined){
            combined=true;
            Segment segment=null;
            boolean packing=false;
            int count=words.size(),first=0,i=0;
            // Runs one step past the end; the empty sentinel word counts as short, so a run still
            // open at the end is closed and stored.
            for (i = 0; i <= count; i++) {
                boolean end=i >= count;
                String word=end?"":words.get(i);
                boolean shortItem=word.length()<=shortWordLength;
                if(shortItem){
                    if(!packing){
                        packing=true;
                        // first counts words in the open run; reaching maxGroupSize (10 by
                        // default) stores the run with an empty suffix, and the next short word
                        // starts a new run whose prefix is the last short word.
                        first=1;
                        segment=new Segment();
                        if(i>0) segment.prefix=words.get(i-1);
                        if(!TextUtils.isEmpty(word))
                            segment.words.add(word);
                    }else{
                        if(!TextUtils.isEmpty(word))
                            segment.words.add(word);
                        first=first+1;
                        if(first>=maxGroupSize||end){
                            if(segment!=null)segments.add(segment);
                            segment=null;
                            packing=false;
                            first=0;
                        }
                    }
                }else if(packing){
                    // A long word closes the open run as its suffix; long words outside a run are
                    // only cached.
                    segment.suffix=word;
                    segments.add(segment);
                    segment=null;
                    packing=false;
                    first=0;
                }
            }
            position=0;
        }
        while (pending.isEmpty() && !finished) {
            Segment sn=null;
            if (!finished) {
                int len = segments.size();
                if (position < len) {
                    // Skips segments without words; if none with words remain, the tokenizer
                    // finishes.
                    while (sn==null||sn.words.size()==0) {
                        if(position>=len)break;
                        sn = segments.get(position);
                        position += 1;
                    }
                    if (sn==null||sn.words.size()==0) {
                        finished = true;
                        break;
                    }
                } else {
                    finished = true;
                    break;
                }
            }
            // 按位枚举组合：置位的词与前面的部分拼接，未置位的词开始新的一段
            long targetSize=sn.words.size()+1;
            final long maxSize=(1L<<(Math.min(targetSize,11)))- 1;
            for (long i = 1; i <= maxSize; i++) {
                BitSet set=new BitSet();
                long k=0,t=i;
                while(t!=0){
                    if(t%2!=0) set.set((int)k);
                    k=k+1;
                    t = t>>>1;
                }
                // set.length() is the highest set bit plus one, so positions above it are never
                // visited.
                int size=set.length();
                String word=sn.prefix,part="";
                boolean connect=true;
                for (k = 0; k < size; k++) {
                    part=k<sn.words.size()?sn.words.get((int)k):sn.suffix;
                    if(set.get((int)k)){
                        word= TextHelper.concat(word, part);
                        connect=true;
                        // A set bit extends the current piece; the piece is queued only at the
                        // last visited position or once the suffix is joined.
                        if(k<sn.words.size()&&k<size-1) continue;
                        pending.add(word);
                        continue;
                    }
                    // A clear bit after a joined piece queues that piece and starts a new one at
                    // this word, so a string can be queued under several masks; for example, mask
                    // 5 queues Pa again.
                    if(connect&&k>0)
                        pending.add(word);
                    connect=false;
                    word=part;
                }
            }
        }
        // result is null here, so null is returned once pending is empty and finished is set.
        return pending.size() > 0 ? pending.poll() : result;
    }

}
