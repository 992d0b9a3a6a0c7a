package com.priraren.smartspa.activity;

import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;

abstract public class BaseProfessionalActivity extends BaseActivity {

    /**
     * Static: shared by all subclass instances and kept across screens within the process.
     */
    protected static ProfessionalEntity professionalEntity;
    /**
     * The branch booked at, from the "isSpaSchedule" extra; -1, or any value below 1, means a
     * home session.
     */
    protected int branchId = -1;
}
