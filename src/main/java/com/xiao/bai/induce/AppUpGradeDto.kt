/*
 * BaseDTO response whose data holds the update info, or null.
 */
package com.xiao.bai.induce

import com.xiao.bai.dto.BaseDTO

class AppUpGradeDto : BaseDTO() {
    var data: AppUpdateInfo? = null
}
