/*
 * Fetches the more-apps list with a Volley GET and rebuilds the static
 * c_Global.AdData.arrAdDataExit1 from the JSON reply; c_BackActivity then displays that list. The
 * URL comes from the system property photostickercam.applist.url, falling back to a built-in
 * address. The request goes into c_Global's request queue, so the list is only refilled once the
 * reply arrives, after getAppInfo has returned.
 */
package com.oblator.photostickercam.model;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class c_MoreApps {

    public c_MoreApps() {
    }

    public static void getAppInfo() {
        String tag_json_obj = "json_obj_req";
        String url = System.getProperty("photostickercam.applist.url",
                "https://applist.example/app/api/all/applist/19");
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            // Runs when the reply arrives and is parsed in place; nothing is returned to the
            // caller of getAppInfo.
            @Override
            public void onResponse(String response) {
                Log.e("More apps response", " " + response);
                // The list is replaced before parsing, so a malformed reply or a "User" value
                // other than "found" leaves it empty, and a parse error partway keeps only the
                // entries added before it.
                c_Global.AdData.arrAdDataExit1 = new ArrayList<c_Global.AdData>();
                try {
                    // Expected shape: an object "d" holding "User" and a "result" array of objects
                    // with App_Name, Link and Icon; Link is stored as the package name used later
                    // for the store URL.
                    JSONObject jobj = new JSONObject(response);
                    JSONObject djobj = jobj.getJSONObject("d");
                    if (djobj.getString("User")
                            .equalsIgnoreCase("found")) {
                        JSONArray jsonArray = djobj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            c_Global.AdData madData = new c_Global.AdData();
                            madData.setApp_name(object.getString("App_Name"));
                            madData.setPackage_name(object.getString("Link"));
                            madData.setApp_icon(object.getString("Icon"));

                            c_Global.AdData.arrAdDataExit1.add(madData);
                        }

                    }
                    Log.e("More Apps Array::", c_Global.AdData.arrAdDataExit1.size() + "");


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    // Errors are only logged, and the list keeps its previous contents because
                    // onResponse does not run.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Get More Apps  ", "Error: " + error.getMessage());
                        error.getCause();
                        error.printStackTrace();
                    }
                });
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        c_Global.getInstance().addToRequestQueue(jsonObjReq,
                tag_json_obj);

    }
}
