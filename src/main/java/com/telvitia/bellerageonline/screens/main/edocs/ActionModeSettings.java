/*
 * Holds whether action mode is on, plus an optional sign flag. The one-argument constructor leaves
 * sign null, so getSign() can return null.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

class ActionModeSettings {

  private final Boolean isActionMode;
  private Boolean sign;

  ActionModeSettings(Boolean isActionMode,Boolean sign){
    this.isActionMode = isActionMode;
    this.sign = sign;
  }

  ActionModeSettings(Boolean isActionMode){
    this.isActionMode = isActionMode;
  }

  Boolean getActionMode(){
    return isActionMode;
  }

  Boolean getSign(){
    return sign;
  }

}
