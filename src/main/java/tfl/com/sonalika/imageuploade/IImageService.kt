package tfl.com.sonalika.imageuploade

import tfl.com.sonalika.model.Status

interface IImageService {
   /**
    * Called with a non-null Status once an upload finishes.
    */
   fun completed(status:Status)
}
