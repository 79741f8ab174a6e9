/*
 * Mutable data holder pairing an AssessmentBean with its related id strings, result text and two
 * integer flags defaulting to zero.
 */
package com.quanevan.qingshuo.module.assessment.bean

class MineAssessBaseBean(
    var appraisal: AssessmentBean,
    var consultationId: String,
    var appraisalId: String,
    var number: String,
    var results: String,
    var order: String,
    var orderId: String,
    var status: Int = 0,
    var appraisalEvaluate:Int=0,
    var id:String
)
