// Stand-in for Tencent iLiveSDK's ILiveMemStatusLisenter: room member status updates.
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventid, String[] updateList);
}
