/*
 * Retrofit contract with one GET to the visit-data page: the six arguments are sent as query
 * parameters and the reply is converted into a list of FAQBean.
 */
package rest;

import bean.FAQBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("visit_data.htm?")
    Call<List<FAQBean>> getFAQdata(@Query("pernr") String empCode, @Query("objs") String type, @Query("state") String state,
                                   @Query("district") String district, @Query("tehsil") String tehsil, @Query("inst_type") String instType);

}
