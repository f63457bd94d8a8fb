package tfl.com.sonalika.imageuploade

import tfl.com.sonalika.model.Status

interface IImageService {
   /**
    * Called with the server's Status once an upload finishes, or null when the call failed.
    */
   fun completed(status:Status?)
}
