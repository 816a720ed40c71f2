/*
 * Wraps another PagerAdapter and passes count, view matching, observer registration, state saving
 * and update bracketing straight through to it. The only added behaviour is in finishUpdate: an
 * exception thrown by the delegate is printed and written to FileLogger with the container, and is
 * not rethrown.
 */
package app.widget5;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.codec.TextHelper;
import app.logging.FileLogger;

public class DelegatingPagerAdapter extends PagerAdapter {
    /**
     * Every forwarding method reads this field, so it must be non-null for the wrapper's whole
     * life.
     */
    @NonNull public final PagerAdapter delegate;

    public DelegatingPagerAdapter(@NonNull PagerAdapter delegate) {
        this.delegate = delegate;
    }

    public static final String logTag = TextHelper.combine("", "");


    @Override
    public void finishUpdate(ViewGroup container) {
        // Swallowing the exception lets the caller's update pass carry on. The log line joins the
        // tag pieces with the container's toString and the exception.
        try{
            delegate.finishUpdate(container);
        }catch (Exception e){
            e.printStackTrace();
            FileLogger.logMessage(logTag, TextHelper.combine("", "") + container+TextHelper.combine("", "") + e);
        }
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return delegate.isViewFromObject(view,object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The delegate notifies the observers registered through registerDataSetObserver below,
        // because those observers were handed to the delegate and not kept here.
        delegate.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        // A pager that registers on this wrapper ends up on the delegate's observer list, so the
        // delegate's own notifyDataSetChanged reaches it.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        delegate.restoreState(state,loader);
    }

    @Override
    public Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }



}
