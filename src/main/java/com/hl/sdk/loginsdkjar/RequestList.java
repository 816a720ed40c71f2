/*
 * A list of requests with its own id, a timeout in milliseconds and a list of callbacks; every
 * list operation goes to an internal ArrayList copied from the collection given at construction.
 * Ids come from a static counter shared by all instances, so each new list takes the next number
 * as a string, starting at "1". ProgressOutputStream2 reads callbacks to report batch progress.
 */
package com.hl.sdk.loginsdkjar;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestList extends AbstractList<Request>
{
   public List<Request> requests;
   public int timeoutMs;
   public final String id;
   public List<Callback> callbacks;
   public static AtomicInteger idCounter = new AtomicInteger();


   public RequestList(Collection<Request> requests) {
      this.requests = new ArrayList();
      // The default timeout is 30000 ms, that is 30 seconds.
      this.timeoutMs = 30000;
      // incrementAndGet is atomic, so lists built on different threads never get the same id.
      this.id = Integer.valueOf(idCounter.incrementAndGet()).toString();
      this.callbacks = new ArrayList();
      // This replaces the empty list above with a copy, so later changes to the passed collection
      // do not affect this list.
      this.requests = new ArrayList(requests);
      if(this.requests.size() > 0) {
         // Fails fast when the first request is null.
         Objects.requireNonNull(this.requests.get(0));
      }

   }


   /**
    * Same as get; both throw IndexOutOfBoundsException for an index outside 0 to size minus 1.
    */
   public final Request getRequest(int index) {
      return this.requests.get(index);
   }


   @Override
   public Request get(int index) {
      return (Request)this.requests.get(index);
   }







   public interface Callback {
      void onBatch(RequestList requestList);
   }

   public interface ProgressCallback extends Callback {
      void onProgress(RequestList requestList, long written, long total);
   }

    @Override
    public Request remove(int location) {
        return (Request)this.requests.remove(location);
    }

    @Override
    public final void clear()
    {
        this.requests.clear();
    }

    @Override
    public final int size() {
        return this.requests.size();
    }

    @Override
    public Request set(int location, Request object) {
        return (Request)this.requests.set(location, object);
    }

    @Override
    public void add(int location, Request object) {
        this.requests.add(location, object);
    }

    @Override
    public boolean add(Request request) {
        return this.requests.add(request);
    }
}
