/*
 * Declares an empty ViewModel with no state or behavior.
 */
package com.telvitia.bellerageonline

import androidx.lifecycle.ViewModel

class ApplicationViewModel : ViewModel()
