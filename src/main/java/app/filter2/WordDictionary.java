/*
 * Holds two word sets loaded from RemoteConfig text under baseName: a match list read from
 * overridePath, and a lower-cased word list read from extraPath that is also indexed by first
 * character. reload rebuilds both under the write lock and matches reads under the read lock, so a
 * lookup sees either the old or the new contents. Nothing is loaded until reload is called.
 */
package app.filter2;

import android.text.TextUtils;

import app.config10.RemoteConfig;
import app.strings.StringLookup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 基于配置文本加载的词组
 */
public class WordDictionary{
    public static final String ALL_MARKER= StringLookup.a("","");
    public ReentrantReadWriteLock lock;
    public HashSet<String> allWords;
    public HashMap<Character,HashSet<String>> wordsByInitial;
    public HashSet<String> stopWords;
    public boolean matchAll;
    public String baseName, overridePath, extraPath;
    public WordDictionary(int mode, String name, String stopList, String wordList){
        super();
        lock=new ReentrantReadWriteLock();
        allWords=new HashSet<>();
        wordsByInitial =new HashMap<>();
        stopWords=new HashSet<>();
        matchAll=false;
        baseName=name;
        overridePath=stopList;
        extraPath=wordList;
    }

    /**
     * Returns true for any input, even null, when matchAll is set; otherwise true only for an
     * exact, case-sensitive entry of stopWords, and false for null or empty input.
     */
    public boolean matches(String word){
        boolean result=false;
        lock.readLock().lock();
        if(matchAll)
            result=true;
        else if(!TextUtils.isEmpty(word)){
            result=stopWords.contains(word);
        }
        lock.readLock().unlock();
        return result;
    }


    public void reload(){
        // Config values are fetched and split before the write lock is taken, so readers are not
        // blocked during the lookup; an empty overridePath substitutes ALL_MARKER for the text.
        String text=TextUtils.isEmpty(overridePath)?ALL_MARKER: RemoteConfig.getString(baseName,overridePath,"");
        String text1=RemoteConfig.getString(baseName,extraPath,"");
        String[] list=text.split(StringLookup.a("",""));
        String[] wordList=text1.split(StringLookup.a("",""));
        lock.writeLock().lock();
        allWords.clear();
        wordsByInitial.clear();
        stopWords.clear();
        matchAll=false;
        if(list!=null){
            // Only a split yielding exactly one entry equal to ALL_MARKER sets matchAll, and then
            // no match entries are stored.
            if(list.length==1&&ALL_MARKER.equals(list[0]))
                matchAll=true;
            else{
                for(String word:list){
                    if(word==null)continue;
                    // Match entries are trimmed and blank ones dropped, but their case is kept.
                    word=word.trim();
                    if(word.length()==0)continue;
                    stopWords.add(word);
                }
            }
        }
        if(wordList!=null){
            for(String word:wordList){
                if(TextUtils.isEmpty(word))continue;
                // Word-list entries are lower-cased but not trimmed; the first character of the
                // lower-cased form keys wordsByInitial.
                word=word.toLowerCase();
                allWords.add(word);
                char key=word.charAt(0);
                HashSet<String> set=wordsByInitial.get(key);
                if(set==null){
                    set=new HashSet<>();
                    wordsByInitial.put(key, set);
                }
                set.add(word);
            }

        }
        lock.writeLock().unlock();
    }

}
