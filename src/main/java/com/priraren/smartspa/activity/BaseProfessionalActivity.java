package com.priraren.smartspa.activity;

import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;

abstract public class BaseProfessionalActivity extends BaseActivity {

    /**
     * Static: shared by all subclass instances and kept across screens within the process.
     */
    protected static ProfessionalEntity professionalEntity;
    /**
     * -1 means no position is selected.
     */
    protected int selectedPosition = -1;
}
