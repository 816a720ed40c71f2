/*
 * Events an audience list reports: dismiss, load start, refresh, VIP toggle and page data.
 */
package live.audience;

public interface AudienceCallback<T> {

    void onDismiss();

    void onLoadStart();

    void onRefresh();


    void onVipToggle(boolean isShowVip);

    void onPageData(int dataPosition, T data);

}
