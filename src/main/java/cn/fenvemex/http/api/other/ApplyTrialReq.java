/*
 * Plain field holder for the trial request body sent by Api.applyTrial.
 */
package cn.fenvemex.http.api.other;

//申请试用
public class ApplyTrialReq {

    public String nickname, workunit, job, mobile, email, code;
}
