/*
 * Runs a GIF search dialog. Text typed into the search field is trimmed and URL-encoded into
 * keyword, and a search for it is posted to uiHandler 200 ms later, so fast typing keeps replacing
 * the pending search. loadGifs sends a ReportRequest through HttpManager; its callback posts the
 * results as message 201 to the main-thread handler. That handler appends the results to gifItems,
 * rebinds the adapter and ends the pull-to-refresh. Pulling from the end requests more with the
 * first item's score, and items given to setHistoryGifItems are shown when the views are set up.
 */
package com.hl.letter.view.emoji;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.GifSearchEditorActionListener;
import app.emoji.GifSearchFocusListener;
import app.emoji.listener.EventCallback;
import app.listener2.Callback;
import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullToRefreshLayout;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import jsonparse.JsonParser2;

import live.request.ReportRequest;

import app.net3.UserManager;

import app.strings.StringLookup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GifSearchDialog extends LMDialogFragmentProxy implements PullToRefresh.RefreshListener<RecyclerView>, View.OnClickListener
{
    /**
     * Carries its query so afterTextChanged can tell whether the pending search already targets
     * the new keyword.
     */
    public static abstract class SearchTask implements Runnable
    {
        public String query;
        public SearchTask(String q)
        {
            query=q;
        }
    }
    public final String sessionId= UserManager.instance.getUserId();
    public EventCallback gifSource;

    public EditText searchInput;
    public BitmapSafeImageView clearButton;
    public TextView cancelButton;

    public PullToRefreshLayout refreshLayout;
    public LabelImageView emptyView;

    public GifItemAdapter adapter;
    /**
     * The adapter is given this same list object, so clearResults, which clears adapter.gifItems
     * in place, also empties gifItems.
     */
    public List<JsonParser2.ParsedItem> gifItems=new ArrayList<>();

    /**
     * rawKeyword is the untrimmed text and drives the clear button. keyword is the trimmed,
     * URL-encoded form used in requests.
     */
    public String rawKeyword;
    public String keyword;
    public SearchTask pendingSearch;
    public TextWatcher searchWatcher=new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Reset first, so a null editable or an encoding failure leaves keyword empty and no
            // search is posted.
            keyword="";
            if(editable!=null)
            {
                try
                {
                    rawKeyword=editable.toString();
                    keyword =  URLEncoder.encode(editable.toString().trim(),StringLookup.get("", ""));
                }
                catch(UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            // The same keyword as the pending search returns without change. For example, "cat"
            // followed by "cat " trims to the same query, so the shown results are kept.
            if(pendingSearch!=null)
            {
                if(!TextUtils.equals(pendingSearch.query,keyword))
                {
                    uiHandler.removeCallbacks(pendingSearch);
                }
                else
                {
                    return;
                }
            }
            if(clearButton!=null)
            {
                // Any text, even only spaces, shows the clear button.
                if(!TextUtils.isEmpty(rawKeyword)&&rawKeyword.length()>0)
                {
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearButton.setVisibility(View.INVISIBLE);
                    clearResults();
                }
            }

            // Results are cleared before each new search, so the new page is not appended to the
            // old one.
            clearResults();
            if(!TextUtils.isEmpty(keyword))
            {
                pendingSearch=new SearchTask(keyword)
                {
                    @Override
                    public void run()
                    {
                        loadGifs(query, 0);
                    }
                };
                // A 200 ms debounce. Typing "c", "ca", "cat" less than 200 ms apart runs only the
                // "cat" search.
                uiHandler.postDelayed(pendingSearch,200);
            }
            else
            {
                // Keeping an empty query lets a later change that still trims to empty return
                // early at the check above.
                if(pendingSearch!=null) pendingSearch.query=keyword;
            }
        }
    };

    public Handler uiHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // 201: search results posted by loadGifs
            if(201==msg.what)
            {
                ReportRequest.Result2 r2=(ReportRequest.Result2) msg.obj;
                List<JsonParser2.ParsedItem> items=r2.items;
                // Empty results, or no adapter yet, show the empty view. Otherwise the page is
                // appended, so load-more pages accumulate until the next search clears them.
                boolean hasData=(items!=null&&items.size()!=0);
                if(!hasData)
                {
                   setEmptyVisible(true);
                }
                else
                {
                    if(adapter==null)
                    {
                        setEmptyVisible(true);
                    }
                    else
                    {
                        if(gifItems==null)
                            gifItems=items;
                        else
                            gifItems.addAll(items);

                        adapter.gifItems=gifItems;
                        adapter.notifyDataSetChanged();
                        setEmptyVisible(false);
                    }
                }
                // Runs for every result message, so the pull-to-refresh indicator ends even when
                // nothing was found. It needs refreshLayout, which is set in onRestoreState.
                refreshLayout.onRefreshComplete();
            }
        }
    };
    public void clearResults()
    {
        // Does nothing before onRestoreState has created the adapter.
        if(adapter==null) return;
        List<JsonParser2.ParsedItem> items=adapter.gifItems;
        if(items!=null&&items.size()>0)
        {
            adapter.gifItems.clear();
        }
        adapter.notifyDataSetChanged();
        setEmptyVisible(true);
    }
    public void loadGifs(String kw,double nextScore)
    {
        // nextScore is 0 for a first page. The callback accepts only task id 1 with a Result2 and
        // moves the result onto the main looper through uiHandler before any view is touched.
        ReportRequest request=new ReportRequest(sessionId, 15, kw, nextScore, new Callback()
        {
            @Override
            public void onResult(int taskId, Object result)
            {
                if(1!=taskId) return;
                if(!(result instanceof ReportRequest.Result2)) return;
                Message msg=uiHandler.obtainMessage();
                msg.what=201;
                msg.arg1=taskId;
                msg.obj=result;
                uiHandler.sendMessage(msg);
            }
        });
        HttpManager.b().c(request);
    }
    /**
     * Both listeners receive this fragment as the DialogInterface when the underlying BaseDialog
     * is dismissed or cancelled.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    @Override
    public BaseDialog createDialog(Context context)
    {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag= StringLookup.get("", "");
        // Height is screen height minus 48dp and 10dp. For example, a 2400px screen at density 3
        // gives 2400 - 144 - 30 = 2226px.
        int statusBarH= DisplayUtils.getScreenHeight();
        statusBarH=statusBarH-DisplayUtils.dpToPx(48)-DisplayUtils.dpToPx(10);
        builder.setLayout(R.layout.gif_search_dialog, LinearLayout.LayoutParams.MATCH_PARENT, statusBarH);

        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0.2f;
        params.dismissListener=new BaseDialog.DismissListener(){
            @Override
            public void onDismiss(BaseDialog baseDialog)
            {
                if(dismissListener!=null)
                {
                    dismissListener.onDismiss(GifSearchDialog.this);
                }
            }
        };
        params.cancelListener=new BaseDialog.CancelListener(){
            @Override
            public void onCancel(BaseDialog baseDialog)
            {
                if(cancelListener!=null)
                    cancelListener.onCancel(GifSearchDialog.this);
            }
        };
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState)
    {
        searchInput=findViewById(R.id.gif_search_input);
        refreshLayout=findViewById(R.id.gif_search_refresh);
        cancelButton=findViewById(R.id.gif_search_cancel);
        clearButton =findViewById(R.id.gif_search_clear);
        emptyView=findViewById(R.id.gif_search_empty);
        // GIFs are laid out in a grid of three columns.
        RecyclerView.LayoutManager lm = new GridLayoutManager(context, 3);
        refreshLayout.getRefreshableView().setLayoutManager(lm);
        GifItemOffsetDecoration itemDecoration = new GifItemOffsetDecoration();
        refreshLayout.getRefreshableView().addItemDecoration(itemDecoration);
        adapter = new GifItemAdapter(context, gifSource, this);
        refreshLayout.getRefreshableView().setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Only pulling from the end is enabled, which drives onLoadMore.
        refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_END);

        if(gifItems!=null&&gifItems.size()>0)
        {
            setEmptyVisible(false);
        }
        else
        {
            setEmptyVisible(true);
        }
        // Items set by setHistoryGifItems before this point are what the dialog shows first. A
        // later setHistoryGifItems call replaces gifItems but not the adapter's list.
        adapter.gifItems=gifItems;

        searchInput.setOnFocusChangeListener(new GifSearchFocusListener(this));
        searchInput.setOnEditorActionListener(new GifSearchEditorActionListener(this));
        searchInput.addTextChangedListener(searchWatcher);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

    }

    /** The GIFs the panel already shows, listed when the dialog opens (a copy: searches clear and refill the list). */
    public void setHistoryGifItems(List<JsonParser2.ParsedItem> items)
    {
        gifItems = items == null ? new ArrayList<JsonParser2.ParsedItem>() : new ArrayList<>(items);
    }

    public final void setEmptyVisible(boolean visible)
    {
        // Does nothing until onRestoreState has found the empty view.
        if(emptyView!=null) emptyView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onLoadMore(PullToRefresh<RecyclerView> refreshView)
    {
        double nextScore=0;
        if(gifItems!=null&&gifItems.size()!=0)
        {
            // The score comes from the first item in the list. If the first item has score 12.5,
            // the request is loadGifs(keyword, 12.5); an empty list requests with 0.
            nextScore=gifItems.get(0).score;
            loadGifs(keyword,nextScore);
        }
        else
        {
            loadGifs(keyword,0);
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefresh<RecyclerView> refreshView)
    {

    }

    @Override
    public void onEnter()
    {
        if(uiHandler!=null)
        {
            // Cancels the debounced search that has not run yet.
            uiHandler.removeCallbacks(pendingSearch);
        }
    }

    @Override
    public void onClick(View view)
    {
        int id=view.getId();
        if(R.id.gif_search_clear ==id)
        {

            if(searchInput!=null)
            {
                try
                {
                    // A failure in the input-method call is caught, so the field is still cleared
                    // below.
                    InputMethodManager inputMethodManager =  (InputMethodManager) (context.getSystemService(StringLookup.get("", "")));
                    inputMethodManager.showSoftInput(searchInput,2);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }

                // Clearing the text goes through afterTextChanged, which hides the clear button
                // and empties the results.
                searchInput.setText("");
            }
        }
        else if(R.id.gif_search_cancel==id)
        {
            dismiss();
        }
    }
}
