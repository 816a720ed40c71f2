/*
 * Abstract base keeping a HashSet and one volatile value behind a read-write lock, plus a ready
 * flag that starts false. clear takes the write lock so the set is emptied and the value nulled
 * together, but it leaves ready unchanged.
 */
package recording;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract
class LockedCache<T>
{
  public ReentrantReadWriteLock lock;
  public HashSet<T> set;
  public volatile T value;
  public volatile boolean ready;
  
  public LockedCache()
  {
    this.lock = new ReentrantReadWriteLock();
    this.set = new HashSet<>();
    this.ready = false;
  }
  
  public void clear() 
  {
    this.lock.writeLock().lock();
    this.set.clear();
    this.value = null;
    this.lock.writeLock().unlock();
  }
}
